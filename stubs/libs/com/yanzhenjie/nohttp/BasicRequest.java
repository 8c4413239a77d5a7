// Stand-in for NoHttp's BasicRequest (NoHttp is not served): what rest.Request and download.DownloadRequest share.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.able.Cancelable;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public abstract class BasicRequest implements Cancelable {
    final String url;
    protected final RequestMethod method;
    final Map<String, String> headers = new LinkedHashMap<>();
    int connectTimeout = NoHttp.getInitializeConfig().connectTimeout;
    int readTimeout = NoHttp.getInitializeConfig().readTimeout;
    int retryCount = NoHttp.getInitializeConfig().retryCount;
    SSLSocketFactory sslSocketFactory;
    private Object cancelSign;
    private volatile boolean cancelled;

    protected BasicRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /** Connect and read timeout, in milliseconds. */
    public void setTimeout(int timeout) {
        connectTimeout = timeout;
        readTimeout = timeout;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setCancelSign(Object cancelSign) {
        this.cancelSign = cancelSign;
    }

    public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    /** Cancels this request when it carries the given sign. */
    public void cancelBySign(Object sign) {
        if (cancelSign != null && cancelSign == sign) {
            cancel();
        }
    }

    /** Sends this request through the configured executor; the caller reads the response and disconnects. */
    public HttpURLConnection connect() throws Exception {
        return NoHttp.getInitializeConfig().networkExecutor.execute(this);
    }

    /** Content-Type of the body, or null when the request sends none. */
    protected String contentType() {
        return null;
    }

    protected void writeBody(OutputStream out) throws IOException {
    }
}
