// Stand-in for NoHttp's CacheEntity (NoHttp is not served): one stored cache row.
package com.yanzhenjie.nohttp.cache;

public class CacheEntity {
    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
