// Stand-in for NoHttp's OnResponseListener (NoHttp is not served).
package com.yanzhenjie.nohttp.rest;

public interface OnResponseListener<T> {
    /** The request is starting. */
    void a(int what);

    /** A response arrived (any HTTP status). */
    void a(int what, Response<T> response);

    /** The request failed before a response arrived; response.c() tells why. */
    void b(int what, Response<T> response);

    /** The request is over, after success or failure. */
    void b(int what);
}
