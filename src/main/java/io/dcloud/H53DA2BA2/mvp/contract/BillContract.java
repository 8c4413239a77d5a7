/*
 * Declares the view callback that receives a monthly bill result together with an int flag.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.MonthlyBillResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class BillContract {
    public interface BillView extends ResultCallback{
        void onResult(MonthlyBillResult result, int flag);
    }
}
