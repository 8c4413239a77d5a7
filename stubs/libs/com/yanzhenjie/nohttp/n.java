// Stand-in for NoHttp's entry point NoHttp (obfuscated name n; NoHttp is not served): configuration and queue factories.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.c;
import com.yanzhenjie.nohttp.download.d;
import com.yanzhenjie.nohttp.rest.f;

public class n {
    private static j config;

    public static void a(j config) {
        n.config = config;
    }

    /** The configuration given to a(j); requests made before it get the defaults. */
    static j a() {
        if (config == null) {
            config = new j.Builder().a();
        }
        return config;
    }

    /** A request queue; requests run synchronously on the caller's thread, so the pool size is not used. */
    public static f a(int threadPoolSize) {
        return new f();
    }

    /** A download queue; downloads run synchronously on the caller's thread, so the pool size is not used. */
    public static c b(int threadPoolSize) {
        return new c();
    }

    public static d a(String url, String fileFolder, String fileName, boolean isRange, boolean isDeleteOld) {
        return new d(url, fileFolder, fileName, isRange, isDeleteOld);
    }
}
