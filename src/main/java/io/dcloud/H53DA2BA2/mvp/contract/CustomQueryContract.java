/*
 * Declares a view receiving a ReconciliationRs with an int, or a failure identified by an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.ReconciliationRs;

public class CustomQueryContract {
    public interface CustomQueryView {
        void onRequestFailed(int showType);
        void onReconciliationLoaded(ReconciliationRs rs, int totalCount);
    }
}
