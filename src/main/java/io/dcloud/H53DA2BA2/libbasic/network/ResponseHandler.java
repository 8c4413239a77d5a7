/*
 * Hook that receives each emitted response before ResponseObserver reports success.
 */
package io.dcloud.H53DA2BA2.libbasic.network;

import android.content.Context;

/**
 * 用于统一处理返回结果
 */
public interface ResponseHandler<T> {
    void handle(Context context, Object response);
}
