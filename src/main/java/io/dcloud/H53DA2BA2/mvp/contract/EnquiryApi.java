/*
 * Declares the callback for payment amount queries and for the latest pending write-off check; the
 * two onResult overloads differ only by result type.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.PaymentAmountResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class EnquiryApi {
    public interface PaymentAmountContractView extends ResultCallback {
        void onResult(PaymentAmountResult result, int flag);
        /*查询最新的待确认核销*/
        void onResult(WriteOffTheTicketResult result, int flag);
    }
}
