// Decompiled piece of NoHttp (not served), joined to the NoHttp stand-in in stubs/libs.
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

import com.yanzhenjie.nohttp.db.Where;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 使用数据库存取缓存。
 *
 */
public class DBCacheStore extends BasicCacheStore {

    /**
     * When false, lookups return null and saves write nothing, though a save still returns the
     * bean passed in.
     */
    private boolean c= true;
    private Lock a = new ReentrantLock();
    private com.yanzhenjie.nohttp.db.BasicDao<CacheEntity> b;

    public DBCacheStore(Context context) {
        super(context);
        this.b = new CacheEntityDao(context);
    }

    @Override
    public Object c(String key) {
        return b(key);
    }

    public com.yanzhenjie.nohttp.tools.CacheStore<CacheEntity> a(boolean isEnable) {
        this.c = isEnable;
        return this;
    }

    /**
     * Returns the first stored row whose "key" column equals a(key), or null when no row matches
     * or storage is off.
     */
    public CacheEntity b(String key) {
        a.lock();
        key = a(key);
        try {
            if (c) {
                Where where = new Where("key", Where.Options.EQUAL, key);
                List<CacheEntity> cacheBeanList = b.a(where.c(), null, null, null);
                return cacheBeanList.size() > 0 ? cacheBeanList.get(0) : null;
            }
        } finally {
            a.unlock();
        }
        return null;
    }

    @Override
    public CacheEntity a(String key, CacheEntity cacheBean) {
        a.lock();
        key = a(key);
        try {
            if (c) {
                cacheBean.a(key);
                b.a(cacheBean);
            }
        } finally {
            a.unlock();
        }
        return cacheBean;
    }
}
