/*
 * Callback that receives one int result through onResult.
 */
package io.dcloud.H53DA2BA2.libbasic.base;

public interface ResultCallback {
    void onResult(int ok);
}
