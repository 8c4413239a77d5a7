/*
 * Callbacks for reconciliation loading: the loaded ReconciliationRs with an int count, or a
 * failure with an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.ReconciliationRs;

public class MonthlyQueryContract {
    public interface MonthlyQueryView {
        void onRequestFailed(int showType);
        void onReconciliationLoaded(ReconciliationRs rs, int totalCount);
    }
}
