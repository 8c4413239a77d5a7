// Stand-in for NoHttp's CacheStore (NoHttp is not served).
package com.yanzhenjie.nohttp.tools;

public interface CacheStore<T> {
    /** The entry stored under key, or null. */
    Object c(String key);

    /** Stores the entry under key, replacing any earlier one, and returns it. */
    T a(String key, T entry);
}
