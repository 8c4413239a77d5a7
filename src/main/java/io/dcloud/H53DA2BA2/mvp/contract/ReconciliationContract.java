/*
 * Four default no-op callbacks for account details, bill pages, failures and page changes.
 * ReconciliationView requires only the account details callback; ReconciliationDetailsView
 * requires the bill and failure pair. onPageChanged stays optional in both.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AccountDetailsRs;
import io.dcloud.H53DA2BA2.bean.QueryBillsLogRs;

public class ReconciliationContract {
    /**
     * Callbacks of ReconciliationPresenter, shared by its screens; each screen overrides those it handles.
     */
    public interface Callback {
        default void onAccountDetailsLoaded(AccountDetailsRs response, int requestCode) {}
        default void onBillsLoaded(QueryBillsLogRs rs, int page) {}
        default void onLoadFailed(int code) {}
        default void onPageChanged(int lastTotalPage) {}
    }

    public interface ReconciliationView extends Callback {
        void onAccountDetailsLoaded(AccountDetailsRs response, int requestCode);
    }

    public interface ReconciliationDetailsView extends Callback {
        void onBillsLoaded(QueryBillsLogRs rs, int page);
        void onLoadFailed(int code);
    }
}
