/*
 * Callbacks for withdrawal records: loaded records with a page int, or an error with a page.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.MarketTXRecordRs;

public class WithdrawCashesContract {
    public interface MvpView {
        void onRecordsLoaded(MarketTXRecordRs rs, int nextRequestPage);
        void onRequestError(int requestPage);
    }
}
