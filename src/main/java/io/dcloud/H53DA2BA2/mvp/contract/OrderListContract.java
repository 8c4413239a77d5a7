/*
 * Callbacks for order list screens, all with empty default bodies, so an implementer overrides
 * only the results it handles and any other call is dropped silently. Most pass an int position;
 * onFinishOrderResult passes a String order id instead, and two pass only the Base result.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.OrderInfoResult;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class OrderListContract {
    public interface View {
        default void onRequestEnd(int pos) {}
        default void onOrderList(SupermarketOrderRs supermarketOrderRs, int pos) {}
        default void onCancelOrderResult(Base base, int pos) {}
        default void onAcceptOrderResult(Base base, int pos) {}
        default void onInsulationResult(Base base, int pos) {}
        default void onFinishOrderResult(Base base, String orderId) {}
        default void onCancelCourierCallResult(Base base) {}
        default void onOpenAutoOrderResult(Base base) {}
        default void onCloseAutoOrderResult(Base base, int pos) {}
        default void showOrders(OrderInfoResult result, int requestCode) {}
        default void onRequestFailed(int requestCode) {}
    }
}
