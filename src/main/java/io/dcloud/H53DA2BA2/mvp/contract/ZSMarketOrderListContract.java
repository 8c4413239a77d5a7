/*
 * Callbacks for a market order list: the loaded orders and the results of cancel, accept,
 * keep-warm, delivery call, auto-order switch and other actions, most with an int action, plus a
 * finish signal.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class ZSMarketOrderListContract {
    public interface View {
        void onLoadFinished(int action);
        void onOrdersLoaded(SupermarketOrderRs response, int action);
        void onCancelOrderResult(Base response, int action);
        void onAcceptOrderResult(Base response, int action);
        void onKeepWarmResult(Base response, int action);
        /**
         * This one carries a String delivery type instead of an int, and onCancelCallResult and
         * onAutoOrderOpened carry no tag.
         */
        void onCallDeliveryResult(Base response, String deliveryType);
        void onCancelCallResult(Base response);
        void onAutoOrderOpened(Base response);
        void onAutoOrderClosed(Base response, int action);
        void onOtherResult(Base response, int action);
    }
}
