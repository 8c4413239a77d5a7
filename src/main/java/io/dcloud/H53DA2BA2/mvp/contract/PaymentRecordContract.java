/*
 * Callbacks for payment records: the loaded ItemPaymentRecordResult, or failure, both keyed by
 * request code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.ItemPaymentRecordResult;

public class PaymentRecordContract {
    public interface PaymentRecordView {
        void onRecordsLoaded(ItemPaymentRecordResult recordResult, int requestCode);
        void onLoadFailed(int requestCode);
    }
}
