/*
 * Callback pair for a request, where onResult receives the value and onError a ResponseError.
 */
package com.library.metis.network;

public interface Response<T> {

    void onResult(T t);
    void onError(ResponseError responseError);

}
