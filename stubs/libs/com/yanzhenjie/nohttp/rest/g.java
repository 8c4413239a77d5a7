// Stand-in for NoHttp's Response (obfuscated name g; NoHttp is not served).
package com.yanzhenjie.nohttp.rest;

public class g<T> {
    private final T result;
    private final Exception exception;

    g(T result, Exception exception) {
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
