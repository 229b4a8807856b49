/*
 * Adds a network load to the rows fragment base. The subclass supplies an observable and the
 * fragment subscribes itself to it as the response callback. The observable is first wrapped by
 * the base's scheduler, loading and disposal setup. Errors are sent to the host activity.
 */
package com.telvira.app.tv.fragment;

import androidx.leanback.widget.BaseOnItemViewSelectedListener;

import com.library.metis.log.LogHelper;
import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.telvira.app.tv.activity.BaseTvActivity;
import com.telvira.cast.api.CastAPIClient;

import io.reactivex.Observable;

public abstract class BaseNetworkRowsFragment<T> extends BaseRowsFragment implements Response<T>, BaseOnItemViewSelectedListener {
    public static final String TAG = "BaseNetworkRowsFragment";

    @Override
    protected void loadData() {
        LogHelper.d(TAG, "loadData");
        // A null observable means there is nothing to load, so no subscription and no loading
        // dialog happen.
        Observable<T> observable = getObservable();
        if(observable != null) {
            // observableSetting moves work to the io thread, results to the main thread, and ties
            // the request to the loading dialog and the fragment's disposables.
            CastAPIClient.getInstance().subscribe(observableSetting(observable), this, isNetworkUse());
        }
    }

    protected abstract Observable<T> getObservable();

    protected abstract boolean isNetworkUse();

    /**
     * Assumes the host is a BaseTvActivity; any other host makes this cast throw.
     */
    protected void showError(ResponseError error) {
        ((BaseTvActivity)getActivity()).showError(error, false);
    }

    @Override
    public void onError(ResponseError error) {
        showError(error);
    }

}
