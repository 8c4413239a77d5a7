// Stand-in for NoHttp's OnResponseListener (NoHttp is not served).
package com.yanzhenjie.nohttp.rest;

public interface OnResponseListener<T> {
    /** The request is starting. */
    void onStart(int what);

    /** A response arrived (any HTTP status). */
    void onSucceed(int what, Response<T> response);

    /** The request failed before a response arrived; response.getException() tells why. */
    void onFailed(int what, Response<T> response);

    /** The request is over, after success or failure. */
    void onFinish(int what);
}
