/*
 * Turns BaseRequest objects into NoHttp calls. executeRequest and executeUpload wrap a call in an
 * Observable that queues it only when subscribed, and startDownload queues a file download at
 * once. Requests and downloads use two lazily created shared queues. Each call carries a bearer
 * token read from PrefStore, optional SSL settings, and the context as its cancel sign, so the
 * cancel methods can stop all work tied to one context. A successful body is returned as text for
 * String.class, or parsed from JSON into the given class otherwise.
 */
package io.dcloud.H53DA2BA2.libbasic.network.request;

import android.app.Activity;
import android.content.Context;

import com.vdurmont.emoji.EmojiParser;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.common.PrefStore;
import io.dcloud.H53DA2BA2.libbasic.network.SslConfig;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.LogUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.LoadingController;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.LoadingDialog;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.net.ssl.SSLContext;

public class HttpExecutor {

    private static LoadingController loadingDialog = new LoadingDialog();

    //创建网络请求队列
    private static volatile com.yanzhenjie.nohttp.rest.RequestQueue requestQueue;

    /**
     * A double-checked lock on the volatile field creates the queue once, on first use. 5 is the
     * thread pool size, so at most five requests run at once.
     */
    private static com.yanzhenjie.nohttp.rest.RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            synchronized (HttpExecutor.class) {
                if (requestQueue == null) {
                    requestQueue = NoHttp.newRequestQueue(5);
                }
            }
        }
        return requestQueue;
    }
    private static volatile com.yanzhenjie.nohttp.download.DownloadQueue downloadQueue;

    /**
     * A separate queue built the same way, so downloads never take request threads.
     */
    private static com.yanzhenjie.nohttp.download.DownloadQueue getDownloadQueue() {
        if (downloadQueue == null) {
            synchronized (HttpExecutor.class) {
                if (downloadQueue == null) {
                    downloadQueue = NoHttp.newDownloadQueue(5);
                }
            }
        }
        return downloadQueue;
    }

    private HttpExecutor() {
    }

    /**
     * The token is read on every call, so a token saved after login is used by the next request.
     */
    private static <T> void addAuthHeader(com.yanzhenjie.nohttp.rest.Request<T> httpRequest) {
        httpRequest.addHeader("Authorization", DataUtil.concat("Bearer", PrefStore.getInstance().get("token")));
    }

    /**
     * The call is built and queued inside subscribe, so nothing is sent until subscription, and
     * each new subscription sends it again.
     */
    static public <T> Observable<T>executeUpload(final BaseRequest request, final Class<T> clazz) {

        Observable<T> observable = Observable.create(new ObservableOnSubscribe<T>() {
           @Override
            public void subscribe(final ObservableEmitter<T> emitter){
                com.yanzhenjie.nohttp.rest.Request httpRequest = new com.yanzhenjie.nohttp.rest.StringRequest(request.url, request.method);
                // Uploads use a fixed 100000 ms timeout; request.timeout is not used here.
                httpRequest.setTimeout(100000);
                httpRequest.setRetryCount(request.retryCount);
                // Marks the call with the context so that cancelRequests(context) can cancel it.
                httpRequest.setCancelSign(request.context);
                addAuthHeader(httpRequest);
                // params go out as request parameters here, unlike in executeRequest, which never
                // reads them.
                httpRequest.add(request.params);
                LogUtils.logMessage(GsonUtils.toJson(request.params));

                if (request.extraParams.size() != 0){
                    httpRequest.add(request.extraParams);
                }

                // SslConfig may supply a custom SSLContext; when it returns null, the library's
                // default SSL handling applies.
                SSLContext sslContext = SslConfig.getSslContext();
                if (sslContext != null) {
                    httpRequest.setSSLSocketFactory(sslContext.getSocketFactory());
                }
                LogUtils.logMessage(request.body);

                // Each file is added as a binary under its own key.
                for (UploadFile file : (Iterable<UploadFile>) request.uploadFiles) {
                    com.yanzhenjie.nohttp.FileBinary binary = new com.yanzhenjie.nohttp.FileBinary(file.getFile());
                    httpRequest.add(file.getKey(), binary);
                }

                // requestId comes back as what in the callbacks; it is 0 unless changed.
                getRequestQueue().add(request.requestId,   // 请求标识。
                        httpRequest,  // 请求对象。
                        new com.yanzhenjie.nohttp.rest.OnResponseListener<String>() {  // 结果回调。

                            @Override
                            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                                // A response that is not a success emits nothing here, and
                                // onFinish still completes the stream.
                                if (response.isSucceed()) {//回调对象，请求成功。
                                    String data = response.get();
                                    LogUtils.logObject(response.get().toString());
                                    try {
                                        // String.class gets the raw body. Any other class needs a
                                        // JSON body, which handleTokenExpired may rewrite before
                                        // Gson parses it.
                                        if (clazz == String.class) {
                                            emitter.onNext((T) data);
                                        } else {
                                            if (DataUtil.isJson(data)) {
                                                data = DataUtil.handleTokenExpired(data);
                                                T value = GsonUtils.fromJsonAs(data, clazz);
                                                emitter.onNext(value);
                                            } else {
                                                // A non-JSON body becomes an error carrying 服务器错误..,
                                                // which ResponseObserver shows as a toast.
                                                emitter.onError(new Throwable("服务器错误.."));
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Parse failures reach the observer through onError
                                        // instead of escaping the callback.
                                        emitter.onError(e);
                                        LogUtils.logFormat("NohttpEorr", e.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {  // 请求失败，这里可以拿到因为什么失败。
                                // A failure is passed on unless the context is null or an
                                // Activity that is finishing; in those cases it is dropped.
                                if (request.context != null && (!(request.context instanceof Activity) || !((Activity) request.context).isFinishing())) {
                                    if (response != null) {
                                        emitter.onError(response.getException());
                                    } else {
                                        emitter.onError(new Throwable("response null"));
                                    }
                                    return;
                                }
                            }

                            @Override
                            public void onFinish(int what) {  // 请求结束。
                                // Runs after success or failure; an emitter that has already
                                // received onError ignores this onComplete.
                                emitter.onComplete();
                            }

                            @Override
                            public void onStart(int what) {
                            }

                        });
            }
        });
        return observable;
    }



    /**
     * Uses the same subscribe-time Observable pattern as executeUpload. The differences: POST gets
     * a JSON body, the request's own timeout and cache mode apply, no params or files are added,
     * and emoji aliases are turned into characters before parsing.
     */
    static public <T> Observable<T>executeRequest(final BaseRequest request, final Class<T> clazz) {
        Observable<T> observable = Observable.create(new ObservableOnSubscribe<T> (){

           @Override
            public void subscribe(final ObservableEmitter<T> emitter){
                try {
                    com.yanzhenjie.nohttp.rest.Request httpRequest = new com.yanzhenjie.nohttp.rest.StringRequest(request.url, request.method);
                    if (RequestMethod.POST == request.method) {
                        // Only POST gets a body; GET data is already in the url.
                        httpRequest.setDefineRequestBodyForJson(request.body);  //json 直接放入body
                    }
                    // The full url, query included, is the cache key. GETs with different queries
                    // are cached apart, while POSTs to one url share a key.
                    httpRequest.setCacheKey(request.url);
                    httpRequest.setCacheMode(request.cacheMode);  //缓存模式选择
                    httpRequest.setTimeout(request.timeout);
                    httpRequest.setRetryCount(request.retryCount);
                    httpRequest.setCancelSign(request.context);

                    addAuthHeader(httpRequest);

                    SSLContext sslContext = SslConfig.getSslContext();
                    if (sslContext != null) {
                        httpRequest.setSSLSocketFactory(sslContext.getSocketFactory());
                    }

                    LogUtils.logMessage(request.body);
                    LogUtils.logError(request.url);

                    getRequestQueue().add(request.requestId,   // 请求标识。
                            httpRequest,  // 请求对象。
                            new com.yanzhenjie.nohttp.rest.OnResponseListener<String>() {  // 结果回调。
                                @Override
                                public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                                    if (response.isSucceed()) {//回调对象，请求成功。
                                        String data = response.get();
                                        LogUtils.logObject(response.get().toString());
                                        // emoji-java turns aliases such as :smile: in the text
                                        // into emoji characters.
                                        data = EmojiParser.parseToUnicode(data);
                                        try {
                                            if (clazz == String.class) {
                                                emitter.onNext((T) data);
                                            } else {
                                                if (DataUtil.isJson(data)) {
                                                    data = DataUtil.handleTokenExpired(data);
                                                    T value = GsonUtils.fromJsonAs(data, clazz);
                                                    emitter.onNext(value);
                                                } else {
                                                    emitter.onError(new Throwable("服务器错误.."));
                                                }
                                            }
                                        } catch (Exception e) {
                                            emitter.onError(e);
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {  // 请求失败，这里可以拿到因为什么失败。
                                    // Unlike executeUpload, failures are forwarded whatever state
                                    // the context is in.
                                    if (response != null) {
                                        emitter.onError(response.getException());
                                    } else {
                                        emitter.onError(new Throwable("response null"));
                                    }
                                }

                                @Override
                                public void onFinish(int what) {  // 请求结束。
                                    emitter.onComplete();
                                }

                                @Override
                                public void onStart(int what) {
                                }

                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions thrown while building or queueing the call end the stream with
                    // that error.
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
        return observable;
    }

    /**
     * Downloads return no Observable: the download starts at once and listener receives its
     * events. When called from DownloadRequest, isDeleteOld is BaseRequest.breakpointEnabled.
     */
    public static void startDownload(final Context context, String url, final int what, final String fileDir, final String fileName,
                                     boolean isRange, boolean isDeleteOld, final com.yanzhenjie.nohttp.download.DownloadListener listener) {
        com.yanzhenjie.nohttp.download.DownloadRequest request = NoHttp.createDownloadRequest(url, fileDir, fileName, isRange, isDeleteOld);
        // The context is both tag and cancel sign, so cancelDownloads(context) stops this
        // download.
        request.setTag(context);
        request.setCancelSign(context);

        SSLContext sslContext = SslConfig.getSslContext();
        if (sslContext != null) {
            request.setSSLSocketFactory(sslContext.getSocketFactory());
        }

        request.addHeader("Authorization", DataUtil.concat("Bearer", PrefStore.getInstance().get("token")));
        // Each callback is forwarded only when listener is not null, so with a null listener the
        // download still runs and its events are dropped.
        getDownloadQueue().add(what, request, new com.yanzhenjie.nohttp.download.DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception e) {
                if (listener != null) {
                    listener.onDownloadError(what, e);
                }

            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers headers, long allCount) {
                if (listener != null) {
                    listener.onStart(what, isResume, rangeSize, headers, allCount);
                }

            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                if (listener != null) {
                    listener.onProgress(what, progress, fileCount, speed);
                }

            }

            @Override
            public void onFinish(int what, String filePath) {
                if (listener != null) {
                    listener.onFinish(what, filePath);
                }
            }

            @Override
            public void onCancel(int what) {
                if (listener != null) {
                    listener.onCancel(what);
                }

            }
        });
    }

    public static void cancelAllRequests() {
        // Cancels every request in the shared request queue; downloads sit in their own queue and
        // are untouched.
        getRequestQueue().cancelAll();
    }

    public static void cancelRequests(Context context) {
        // Matches requests whose cancel sign is this context.
        getRequestQueue().cancelBySign(context);//取消这个context的全部请求
    }


    public static void cancelDownloads(Context context) {
        // Matches downloads whose cancel sign is this context.
        getDownloadQueue().cancelBySign(context);  //取消这个context的全部下载
    }

    public static void cancelAllDownloads() {
        getDownloadQueue().cancelAll();
    }
}
