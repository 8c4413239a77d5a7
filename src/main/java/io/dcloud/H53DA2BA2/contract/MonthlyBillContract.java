package io.dcloud.H53DA2BA2.contract;

import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class MonthlyBillContract {
    /**
     * Monthly bill data arrives here as WriteOffTheTicketResult, not MonthlyBillResult.
     */
    public interface  MonthlyBillView extends ResultCallback{
        void onResult(WriteOffTheTicketResult result, int flag);
    }
}
