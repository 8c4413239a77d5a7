/*
 * Static entry points that pick the request class for each call style; callers chain setters on
 * the result and then call execute.
 */
package io.dcloud.H53DA2BA2.libbasic.network.request;

import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;

public class RequestFactory {
    public static <T> PostRequest postParams(String url, T map) {
        return new PostRequest(url, map);
    }

    /**
     * Its JsonRequestBean argument selects PostRequest's JSON-body constructor.
     */
    public static <T> PostRequest postJson(String url, JsonRequestBean jsonInfo) {
        return new PostRequest(url, jsonInfo);
    }

    public static <T> GetRequest getParams(String url, T map) {
        return new GetRequest(url, map);
    }

    public static GetRequest getPath(String url, String get) {
        return new GetRequest(url, get);
    }

    public static <T> UploadRequest upload(String url, T map) {
        return new UploadRequest(url, map);
    }
}
