// Stand-in for NoHttp's TimeoutError (NoHttp is not served): connecting or reading timed out.
package com.yanzhenjie.nohttp.error;

public class TimeoutError extends Exception {
    public TimeoutError(String message) {
        super(message);
    }
}
