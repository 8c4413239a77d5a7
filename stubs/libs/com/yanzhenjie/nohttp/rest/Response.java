// Stand-in for NoHttp's Response (NoHttp is not served).
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final T result;
    private final Exception exception;

    Response(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** True when a response arrived, whatever its HTTP status. */
    public boolean a() {
        return exception == null;
    }

    public T b() {
        return result;
    }

    public Exception c() {
        return exception;
    }
}
