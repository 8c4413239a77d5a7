/*
 * Keeps one shared instance whose cancelAll forwards to HttpExecutor.cancelAllRequests, the same
 * call NetworkHelper.cancelAll makes.
 */
package io.dcloud.H53DA2BA2.libbasic.network.http;

import io.dcloud.H53DA2BA2.libbasic.network.request.HttpExecutor;

/**
 * Cancels every pending request.
 */
public class HttpClientManager {

    private static final HttpClientManager INSTANCE = new HttpClientManager();

    public static HttpClientManager getInstance() {
        return INSTANCE;
    }

    public void cancelAll() {
        HttpExecutor.cancelAllRequests();
    }
}
