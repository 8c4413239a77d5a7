// Stand-in for NoHttp's CacheEntityDao (NoHttp is not served): cache rows kept in memory, one per key.
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

import com.yanzhenjie.nohttp.db.BasicDao;

public class CacheEntityDao extends BasicDao<CacheEntity> {

    public CacheEntityDao(Context context) {
        super("key");
    }

    @Override
    protected Object getColumnValue(CacheEntity row, String column) {
        return "key".equals(column) ? row.getKey() : null;
    }
}
