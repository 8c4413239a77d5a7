// Stand-in for NoHttp's NetworkError (NoHttp is not served): the host could not be reached.
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {
    public NetworkError(String message) {
        super(message);
    }
}
