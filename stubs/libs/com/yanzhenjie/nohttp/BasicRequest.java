// Stand-in for NoHttp's BasicRequest (NoHttp is not served): what rest.Request and download.DownloadRequest share.
package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public abstract class BasicRequest implements com.yanzhenjie.nohttp.able.Cancelable {
    final String url;
    protected final RequestMethod method;
    final Map<String, String> headers = new LinkedHashMap<>();
    int connectTimeout = NoHttp.a().connectTimeout;
    int readTimeout = NoHttp.a().readTimeout;
    int retryCount = NoHttp.a().retryCount;
    SSLSocketFactory sslSocketFactory;
    private Object cancelSign;
    private volatile boolean cancelled;

    protected BasicRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void a(String name, String value) {
        headers.put(name, value);
    }

    /** Connect and read timeout, in milliseconds. */
    public void a(int timeout) {
        connectTimeout = timeout;
        readTimeout = timeout;
    }

    public void b(int retryCount) {
        this.retryCount = retryCount;
    }

    public void b(Object cancelSign) {
        this.cancelSign = cancelSign;
    }

    public void a(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void j() {
        cancelled = true;
    }

    /** Cancels this request when it carries the given sign. */
    public void cancelBySign(Object sign) {
        if (cancelSign != null && cancelSign == sign) {
            j();
        }
    }

    /** Sends this request through the configured executor; the caller reads the response and disconnects. */
    public HttpURLConnection connect() throws Exception {
        return NoHttp.a().networkExecutor.a(this);
    }

    /** Content-Type of the body, or null when the request sends none. */
    protected String contentType() {
        return null;
    }

    protected void writeBody(OutputStream out) throws IOException {
    }
}
