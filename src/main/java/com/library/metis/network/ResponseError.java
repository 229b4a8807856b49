package com.library.metis.network;

/**
 * A failed call as the views show it. MessageUtil turns the code into a message and an icon:
 * -2 invalid URL, 1 and 2 network (2 is offline), 3 timeout, 4 server error with its message,
 * 5 auth, 6 server or parse failure, 7 SSL.
 */
public class ResponseError {

    private final int errorCode;
    private final String errorMessage;

    public ResponseError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ResponseError{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
