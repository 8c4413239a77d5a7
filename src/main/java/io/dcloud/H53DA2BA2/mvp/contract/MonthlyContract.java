/*
 * Callbacks for write-off records: the loaded result with an int position, and an end signal for
 * that position.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.MarketWriteOffRecordRs;

public class MonthlyContract {
    public interface View {
        void onWriteOffRecords(MarketWriteOffRecordRs monthlyBillRs, int pos);
        void onRequestEnd(int pos);
    }
}
