// Stand-in for NoHttp's URLConnectionNetworkExecutor (NoHttp is not served): real HTTP over HttpURLConnection.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;

import java.io.IOException;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Sends one request over HttpURLConnection: execute retries connect, which percent-encodes the
 * URL, sets headers, adds and then stores cookies, writes the body and waits for the status.
 * Unlike NoHttp, whose executor hands back a wrapped network object and leaves retries and cookies
 * to its connection layer, this one returns the raw connection and does both itself.
 */
public class URLConnectionNetworkExecutor {

    /**
     * Sends the request (headers, stored cookies, body) and waits for the response status, trying
     * again up to the request's retry count on an I/O failure. The caller reads and disconnects.
     */
    public HttpURLConnection execute(BasicRequest request) throws Exception {
        IOException failure = null;
        for (int attempt = 0; attempt <= request.retryCount && !request.isCancelled(); attempt++) {
            try {
                return connect(request);
            } catch (IOException e) {
                failure = e;
            }
        }
        if (failure instanceof SocketTimeoutException) {
            throw new TimeoutError(failure.getMessage());
        }
        if (failure instanceof UnknownHostException) {
            throw new NetworkError(failure.getMessage());
        }
        throw failure != null ? failure : new IOException("Request cancelled: " + request.url);
    }

    /**
     * The address with what a URL cannot hold as it is (the app puts raw values, Chinese text
     * and markup among them, in queries) percent-encoded as UTF-8.
     */
    private static String legal(String address) throws IOException {
        StringBuilder legal = new StringBuilder();
        for (int i = 0; i < address.length(); ) {
            int c = address.codePointAt(i);
            String character = new String(Character.toChars(c));
            legal.append(c > 127 || " \"<>{}|\\^`[]".indexOf(c) >= 0
                    ? URLEncoder.encode(character, "UTF-8").replace("+", "%20") : character);
            i += character.length();
        }
        return legal.toString();
    }

    private HttpURLConnection connect(BasicRequest request) throws IOException {
        Logger.d(request.method + " " + request.url);
        String address = legal(request.url);
        URL url = new URL(address);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(request.method.name());
        connection.setConnectTimeout(request.connectTimeout);
        connection.setReadTimeout(request.readTimeout);
        if (connection instanceof HttpsURLConnection && request.sslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(request.sslSocketFactory);
        }
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        CookieManager cookies = cookieManager();
        URI uri = URI.create(address);
        if (cookies != null) {
            Map<String, List<String>> cookieHeaders = cookies.get(uri, Collections.<String, List<String>>emptyMap());
            for (Map.Entry<String, List<String>> header : cookieHeaders.entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
        }
        String contentType = request.contentType();
        if (contentType != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            OutputStream out = connection.getOutputStream();
            try {
                request.writeBody(out);
            } finally {
                out.close();
            }
        }
        connection.getResponseCode();
        if (cookies != null) {
            cookies.put(uri, connection.getHeaderFields());
        }
        return connection;
    }

    private static CookieManager cookieManager() {
        InitializationConfig config = NoHttp.getInitializeConfig();
        return config.cookieStore == null ? null : new CookieManager(config.cookieStore, CookiePolicy.ACCEPT_ALL);
    }
}
