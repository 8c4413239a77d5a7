// Stand-in for NoHttp's CacheStore (NoHttp is not served).
package com.yanzhenjie.nohttp.tools;

public interface CacheStore<T> {
    /** The entry stored under key, or null. */
    Object get(String key);

    /** Stores the entry under key, replacing any earlier one, and returns it. */
    T replace(String key, T entry);
}
