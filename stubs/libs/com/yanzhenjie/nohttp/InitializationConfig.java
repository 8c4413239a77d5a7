// Stand-in for NoHttp's InitializationConfig (NoHttp is not served): timeouts, stores, executor, retries.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.CacheEntity;
import com.yanzhenjie.nohttp.tools.CacheStore;

import java.net.CookieStore;

public class InitializationConfig {
    final int connectTimeout;
    final int readTimeout;
    final CacheStore<CacheEntity> cacheStore;
    final CookieStore cookieStore;
    final URLConnectionNetworkExecutor networkExecutor;
    final int retryCount;

    private InitializationConfig(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        // Unset stores stay null in this stub, so nothing is cached and no cookies are kept or
        // sent, whereas NoHttp falls back to its database cache and cookie stores.
        cacheStore = builder.cacheStore;
        cookieStore = builder.cookieStore;
        networkExecutor = builder.networkExecutor != null ? builder.networkExecutor : new URLConnectionNetworkExecutor();
        retryCount = builder.retryCount;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private int connectTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;
        private CacheStore<CacheEntity> cacheStore;
        private CookieStore cookieStore;
        private URLConnectionNetworkExecutor networkExecutor;
        private int retryCount;

        public Builder connectionTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder cacheStore(CacheStore<CacheEntity> cacheStore) {
            this.cacheStore = cacheStore;
            return this;
        }

        public Builder cookieStore(CookieStore cookieStore) {
            this.cookieStore = cookieStore;
            return this;
        }

        public Builder networkExecutor(URLConnectionNetworkExecutor networkExecutor) {
            this.networkExecutor = networkExecutor;
            return this;
        }

        public Builder retry(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
