// Decompiled piece of NoHttp (not served), joined to the NoHttp stand-in in stubs/libs.
package com.yanzhenjie.nohttp.able;

/**
 * 用来取消任务。
 *
 */
public interface Cancelable {

    /**
     * 返回任务是否被取消了。
     *
     * @return true：被取消；false：没有被取消。
     */
    boolean isCancelled();

    /** 取消任务。 */
    void cancel();

}
