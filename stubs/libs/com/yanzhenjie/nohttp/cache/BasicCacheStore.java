// Stand-in for NoHttp's BasicCacheStore (NoHttp is not served): scopes cache keys to the app.
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

import com.yanzhenjie.nohttp.tools.CacheStore;

public abstract class BasicCacheStore implements CacheStore<CacheEntity> {
    private final String packageName;

    public BasicCacheStore(Context context) {
        packageName = context.getPackageName();
    }

    /** The key as stored: prefixed with the app's package, so apps sharing a process keep apart. */
    protected String uniqueKey(String key) {
        return packageName + ":" + key;
    }
}
