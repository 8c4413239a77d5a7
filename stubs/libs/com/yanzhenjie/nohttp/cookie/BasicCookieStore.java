// Decompiled piece of NoHttp (not served), joined to the NoHttp stand-in in stubs/libs.
package com.yanzhenjie.nohttp.cookie;

import java.net.CookieStore;

/**
 * 管理或者保存Cookie。
 *
 */
@SuppressWarnings("unchecked")
public abstract class BasicCookieStore<T extends BasicCookieStore<T>> implements CookieStore {
    /** 是否存储Cookie。 */
    private boolean enable = true;

    /**
     * 设置是否开启存储功能。
     *
     * @param enable {@code true} 打开存储功能; {@code false} 关闭存储功能.
     */
    public T setEnable(boolean enable) {
        // Returns this cast to T so calls chain on the subclass type; T must be the subclass
        // itself.
        this.enable = enable;
        return (T) this;
    }

    /**
     * 查询存储功能开启状态。
     *
     * @return  {@code true} 打开存储功能; {@code false} 关闭存储功能.
     */
    public boolean isEnable() {
        return enable;
    }
}
