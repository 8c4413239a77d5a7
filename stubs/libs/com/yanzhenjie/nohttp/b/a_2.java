// Stand-in for NoHttp's BasicCacheStore (obfuscated name a_2; NoHttp is not served): scopes cache keys to the app.
package com.yanzhenjie.nohttp.b;

import android.content.Context;

import com.yanzhenjie.nohttp.tools.b;

public abstract class a_2 implements b<com.yanzhenjie.nohttp.b.b> {
    private final String packageName;

    public a_2(Context context) {
        packageName = context.getPackageName();
    }

    /** The key as stored: prefixed with the app's package, so apps sharing a process keep apart. */
    protected String a(String key) {
        return packageName + ":" + key;
    }
}
