/*
 * Callbacks for reconciliation details: the ZSReconcDetailsRs with an int status, and a finish
 * signal with a status.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.ZSReconcDetailsRs;

public class ReconciliationDetailsContract {
    public interface ReconciliationDetailsView {
        void onRequestFinished(int status);
        void onReconcDetailsResult(ZSReconcDetailsRs rs, int status);
    }
}
