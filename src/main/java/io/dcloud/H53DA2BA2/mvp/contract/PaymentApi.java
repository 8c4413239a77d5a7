/*
 * Declares the callbacks a payment screen implements. onResult is overloaded by result bean, so
 * the static type of the argument picks the method, and flag carries the request code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.LastPaymentRecord;
import io.dcloud.H53DA2BA2.bean.PaymentAmountResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.bean.WxPayResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

/**
 * 收款相关的接口api
 */
public class PaymentApi {
    public interface PaymentContractView extends ResultCallback {
        void onResult(WxPayResult result, int flag);
        void onResult(LastPaymentRecord result, int flag);
        void onResult(PaymentAmountResult result, int flag);
        /*查询最新的核销确认成功的核销*/
        void onResult(WriteOffTheTicketResult result, int flag);
    }
}
