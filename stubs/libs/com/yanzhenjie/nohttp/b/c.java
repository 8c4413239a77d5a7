// Stand-in for NoHttp's CacheEntityDao (obfuscated name c; NoHttp is not served): cache rows kept in memory, one per key.
package com.yanzhenjie.nohttp.b;

import android.content.Context;

import com.yanzhenjie.nohttp.db.a_2;

public class c extends a_2<b> {

    public c(Context context) {
        super("key");
    }

    @Override
    protected Object a(b row, String column) {
        return "key".equals(column) ? row.a() : null;
    }
}
