/*
 * Callbacks for order details: the loaded OrderDetails with an int type, and a state change int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.OrderDetails;

public class OrderDetailsContract {
    public interface View {
        void onStateChanged(int state);
        void onRequestResult(OrderDetails dataList, int type);
    }
}
