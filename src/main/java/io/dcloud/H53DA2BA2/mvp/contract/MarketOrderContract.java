/*
 * Holds two order views: OrderView, with abstract list, cancel, accept, keep-warm, receipt and
 * delivery callbacks, and View, which builds on ZSMarketOrderContract.Callback.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.OrderStateNumRs;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class MarketOrderContract {
    public interface OrderView {
        void onListRequestEnd(int requestType);
        void onCancelOrderResult(Base res, int reqType);
        void onAcceptOrderResult(Base res, int reqType);
        void onKeepWarmResult(Base res, int reqType);
        /**
         * Takes the order status string instead of an int code, and onCallDeliveryResult takes the
         * Base alone.
         */
        void onConfirmReceiptResult(Base res, String orderStatus);
        void onCallDeliveryResult(Base res);
        void onOrderListLoaded(SupermarketOrderRs res, int reqType);
    }

    /**
     * Inherits every member of ZSMarketOrderContract.Callback and declares two abstract callbacks
     * on top of them.
     */
    public interface View extends ZSMarketOrderContract.Callback {
        void onOrderStateLoaded(OrderStateNumRs rsData, int requestCode);
        void onListRequestEnd(int statusType);
    }
}
