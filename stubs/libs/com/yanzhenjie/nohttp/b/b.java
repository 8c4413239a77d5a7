// Stand-in for NoHttp's CacheEntity (obfuscated name b; NoHttp is not served): one stored cache row.
package com.yanzhenjie.nohttp.b;

public class b {
    private String key;

    public void a(String key) {
        this.key = key;
    }

    public String a() {
        return key;
    }
}
