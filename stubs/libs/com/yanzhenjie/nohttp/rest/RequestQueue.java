// Stand-in for NoHttp's RequestQueue (NoHttp is not served): runs each request at once on the caller's thread.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class RequestQueue {
    private final List<Request<?>> running = new ArrayList<>();

    /**
     * Sends the request and reports to the listener before returning: start, then success (a
     * response of any HTTP status) or failure, then finish. A request cancelled meanwhile reports
     * nothing more.
     */
    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        synchronized (running) {
            running.add(request);
        }
        try {
            listener.onStart(what);
            Response<T> response;
            try {
                HttpURLConnection connection = request.connect();
                try {
                    InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    if (in != null) {
                        try {
                            byte[] buffer = new byte[8192];
                            for (int count; (count = in.read(buffer)) != -1; ) {
                                body.write(buffer, 0, count);
                            }
                        } finally {
                            in.close();
                        }
                    }
                    response = new Response<>(request.parseResponse(new Headers(connection.getHeaderFields()), body.toByteArray()), null);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                response = new Response<>(null, e);
            }
            if (request.isCancelled()) {
                return;
            }
            if (response.isSucceed()) {
                listener.onSucceed(what, response);
            } else {
                listener.onFailed(what, response);
            }
            listener.onFinish(what);
        } finally {
            synchronized (running) {
                running.remove(request);
            }
        }
    }

    /** Cancels the running requests that carry this sign. */
    public void cancelBySign(Object sign) {
        synchronized (running) {
            for (Request<?> request : running) {
                request.cancelBySign(sign);
            }
        }
    }

    public void cancelAll() {
        synchronized (running) {
            for (Request<?> request : running) {
                request.cancel();
            }
        }
    }
}
