/*
 * Callbacks for a service charge enquiry: payment amount and write-off tickets, each with an int
 * cmd, or failure with that cmd.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.PaymentAmountResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;

public class PaymentServiceEnquiryContract {
    public interface View {
        void onRequestFailed(int cmd);
        void showPaymentAmount(PaymentAmountResult response, int cmd);
        void showWriteOffTickets(WriteOffTheTicketResult response, int cmd);
    }
}
