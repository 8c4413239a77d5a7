// Decompiled piece of NoHttp (not served), joined to the NoHttp stand-in in stubs/libs.
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

import com.yanzhenjie.nohttp.db.BasicDao;
import com.yanzhenjie.nohttp.db.Where;
import com.yanzhenjie.nohttp.tools.CacheStore;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 使用数据库存取缓存。
 *
 */
public class DBCacheStore extends BasicCacheStore {

    private boolean enable= true;
    private Lock lock = new ReentrantLock();
    private BasicDao<CacheEntity> manager;

    public DBCacheStore(Context context) {
        super(context);
        // In this stub CacheEntityDao keeps the rows in memory, whereas NoHttp stores them in an
        // SQLite database, so cached entries here are lost when the process ends.
        this.manager = new CacheEntityDao(context);
    }

    @Override
    public Object get(String key) {
        return getEntity(key);
    }

    public CacheStore<CacheEntity> setEnable(boolean isEnable) {
        this.enable = isEnable;
        return this;
    }

    /**
     * Returns the first stored row whose "key" column equals uniqueKey(key), or null when no row matches
     * or storage is off.
     */
    public CacheEntity getEntity(String key) {
        lock.lock();
        key = uniqueKey(key);
        try {
            if (enable) {
                Where where = new Where("key", Where.Options.EQUAL, key);
                List<CacheEntity> cacheBeanList = manager.getList(where.get(), null, null, null);
                return cacheBeanList.size() > 0 ? cacheBeanList.get(0) : null;
            }
        } finally {
            lock.unlock();
        }
        return null;
    }

    @Override
    public CacheEntity replace(String key, CacheEntity cacheBean) {
        lock.lock();
        key = uniqueKey(key);
        try {
            if (enable) {
                cacheBean.setKey(key);
                manager.replace(cacheBean);
            }
        } finally {
            lock.unlock();
        }
        return cacheBean;
    }
}
