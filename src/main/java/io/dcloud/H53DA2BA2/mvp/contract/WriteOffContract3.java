/*
 * Callbacks for loading vouchers: the WriteOffTheTicketResult, or an error, each keyed by request
 * code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;

public class WriteOffContract3 {
    public interface WriteOffView {
        void onRequestError(int requestCode);
        void onVoucherLoaded(WriteOffTheTicketResult writeOffTheTicketResult, int requestCode);
    }
}
