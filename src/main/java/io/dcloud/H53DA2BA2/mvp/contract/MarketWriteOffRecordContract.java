/*
 * Callbacks for a write-off record request: the loaded result with its int tag, or a failure with
 * that tag.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.MarketWriteOffRecordRs;

public class MarketWriteOffRecordContract {
    public interface RecordView {
        void onWriteOffRecord(MarketWriteOffRecordRs rs, int requestType);
        void onRequestError(int requestType);
    }
}
