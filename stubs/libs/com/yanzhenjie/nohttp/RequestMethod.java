// Stand-in for NoHttp's RequestMethod (NoHttp is not served): the HTTP methods the app sends.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET,
    POST
}
