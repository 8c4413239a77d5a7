/*
 * Declares the monthly-bill screen callbacks: one for a successful MonthlyBillResult and one for
 * failure, which carries only the request code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.MonthlyBillResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class MonthlyBillContract {
    /**
     * Monthly bill data arrives here as WriteOffTheTicketResult, not MonthlyBillResult.
     */
    public interface MonthlyBillView {
        void onMonthlyBillResult(MonthlyBillResult rs, int requestCode);
        void onRequestFailed(int requestCode);
    }
}
