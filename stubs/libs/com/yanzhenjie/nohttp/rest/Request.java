// Stand-in for NoHttp's Request (NoHttp is not served): params, files or a JSON body, parsed into T.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class Request<T> extends BasicRequest {
    /** Fields and files in order; several files may share a key (a multi-file upload). */
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private String jsonBody;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.DEFAULT;
    private final String boundary = "----NoHttpFormBoundary" + System.currentTimeMillis();

    protected Request(String url, RequestMethod method) {
        super(url, method);
    }

    /** Adds every entry as a form field; keys and values are sent as their text. */
    public void add(Map<?, ?> params) {
        for (Map.Entry<?, ?> param : params.entrySet()) {
            this.params.add(new AbstractMap.SimpleEntry<String, Object>(String.valueOf(param.getKey()), String.valueOf(param.getValue())));
        }
    }

    /** Adds a file part; a request holding one is sent as multipart/form-data. */
    public void add(String key, FileBinary binary) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, binary));
    }

    /** Sends the given JSON as the whole body in place of the form fields. */
    public void setDefineRequestBodyForJson(String jsonBody) {
        this.jsonBody = jsonBody;
    }

    /** Key the response would be cached under; CacheMode.DEFAULT leaves caching to HTTP itself. */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    /** Turns the response body into the result. */
    protected abstract T parseResponse(Headers headers, byte[] body) throws Exception;

    private boolean isMultipart() {
        for (Map.Entry<String, Object> param : params) {
            if (param.getValue() instanceof FileBinary) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected String contentType() {
        if (method != RequestMethod.POST) {
            return null;
        }
        if (jsonBody != null) {
            return "application/json; charset=utf-8";
        }
        return isMultipart() ? "multipart/form-data; boundary=" + boundary : "application/x-www-form-urlencoded; charset=utf-8";
    }

    @Override
    protected void writeBody(OutputStream out) throws IOException {
        if (jsonBody != null) {
            out.write(jsonBody.getBytes("UTF-8"));
        } else if (isMultipart()) {
            for (Map.Entry<String, Object> param : params) {
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n");
                head.append("Content-Disposition: form-data; name=\"").append(param.getKey()).append('"');
                if (param.getValue() instanceof FileBinary) {
                    java.io.File file = ((FileBinary) param.getValue()).file;
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    head.append("; filename=\"").append(file.getName()).append("\"\r\n");
                    head.append("Content-Type: ").append(type != null ? type : "application/octet-stream").append("\r\n\r\n");
                    out.write(head.toString().getBytes("UTF-8"));
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                } else {
                    head.append("\r\n\r\n").append(param.getValue());
                    out.write(head.toString().getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } else {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, Object> param : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode((String) param.getValue(), "UTF-8"));
            }
            out.write(form.toString().getBytes("UTF-8"));
        }
    }
}
