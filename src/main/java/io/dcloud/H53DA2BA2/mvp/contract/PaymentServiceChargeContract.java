/*
 * Callbacks for a service charge payment screen: the last payment record, the payment amount,
 * write-off tickets and a pay result, each with an int cmd, plus one failure callback taking the
 * same cmd.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.LastPaymentRecord;
import io.dcloud.H53DA2BA2.bean.PaymentAmountResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.bean.WxPayResult;

public class PaymentServiceChargeContract {
    public interface View {
        void showLastPaymentRecord(LastPaymentRecord response, int cmd);
        void showPaymentAmount(PaymentAmountResult response, int cmd);
        void showWriteOffTickets(WriteOffTheTicketResult response, int cmd);
        void showWxPayResult(WxPayResult response, int cmd);
        void onRequestFailed(int cmd);
    }
}
