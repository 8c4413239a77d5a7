/*
 * Callbacks for a voucher list request: the WriteOffTheTicketResult on success, or failure, each
 * tagged by request code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;

public class MonthlyBillDetailsContract {
    public interface MonthlyBillDetailsView {
        void onVoucherListResult(WriteOffTheTicketResult rs, int requestCode);
        void onRequestFailed(int requestCode);
    }
}
