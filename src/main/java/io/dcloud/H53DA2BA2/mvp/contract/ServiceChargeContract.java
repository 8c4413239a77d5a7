/*
 * View callbacks for the service charge screen: a new state, and a write-off ticket result with
 * its request code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;

public class ServiceChargeContract {
    public interface View {
        void onStateChanged(int newState);
        void onResult(WriteOffTheTicketResult businessBillResult, int requestCode);
    }
}
