// Stand-in for NoHttp's InitializationConfig (obfuscated name j; NoHttp is not served): timeouts, stores, executor, retries.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.tools.b;

import java.net.CookieStore;

public class j {
    final int connectTimeout;
    final int readTimeout;
    final b<com.yanzhenjie.nohttp.b.b> cacheStore;
    final CookieStore cookieStore;
    final p networkExecutor;
    final int retryCount;

    private j(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        cacheStore = builder.cacheStore;
        cookieStore = builder.cookieStore;
        networkExecutor = builder.networkExecutor != null ? builder.networkExecutor : new p();
        retryCount = builder.retryCount;
    }

    public static Builder a(Context context) {
        return new Builder();
    }

    public static class Builder {
        private int connectTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;
        private b<com.yanzhenjie.nohttp.b.b> cacheStore;
        private CookieStore cookieStore;
        private p networkExecutor;
        private int retryCount;

        public Builder a(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder b(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder a(b<com.yanzhenjie.nohttp.b.b> cacheStore) {
            this.cacheStore = cacheStore;
            return this;
        }

        public Builder a(CookieStore cookieStore) {
            this.cookieStore = cookieStore;
            return this;
        }

        public Builder a(p networkExecutor) {
            this.networkExecutor = networkExecutor;
            return this;
        }

        public Builder c(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public j a() {
            return new j(this);
        }
    }
}
