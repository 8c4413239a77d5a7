// Stand-in for NoHttp's CacheMode (NoHttp is not served); DEFAULT leaves caching to HTTP itself.
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    DEFAULT
}
