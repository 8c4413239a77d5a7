/*
 * Callbacks for order search: the order list, cancel, accept, insulation-box and courier results,
 * plus a finish signal, most keyed by an int status.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class OrderSearchContract {
    public interface OrderSearchView {
        void onRequestFinished(int status);
        void onCancelOrderResult(Base base, int status);
        void onAcceptOrderResult(Base base, int status);
        void onInsulationBoxResult(Base base, int status);
        /**
         * Unlike its neighbours this one carries a String beside the result, and the next one
         * carries no tag at all.
         */
        void onCallCourierResult(Base base, String start);
        void onCancelCourierCallResult(Base base);
        void onOrderListResult(SupermarketOrderRs rs, int status);
    }
}
