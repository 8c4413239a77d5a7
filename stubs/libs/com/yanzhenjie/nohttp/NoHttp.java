// Stand-in for NoHttp's entry point NoHttp (NoHttp is not served): configuration and queue factories.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class NoHttp {
    private static InitializationConfig config;

    public static void initialize(InitializationConfig config) {
        NoHttp.config = config;
    }

    /** The configuration given to initialize(InitializationConfig); requests made before it get the defaults. */
    static InitializationConfig getInitializeConfig() {
        if (config == null) {
            config = new InitializationConfig.Builder().build();
        }
        return config;
    }

    /** A request queue; requests run synchronously on the caller's thread, so the pool size is not used. */
    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue();
    }

    /** A download queue; downloads run synchronously on the caller's thread, so the pool size is not used. */
    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        return new DownloadQueue();
    }

    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String fileName, boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, fileFolder, fileName, isRange, isDeleteOld);
    }
}
