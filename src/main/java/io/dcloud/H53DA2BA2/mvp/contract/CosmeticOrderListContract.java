/*
 * Declares the cosmetic order list view's ten abstract callbacks, so any implementer must provide
 * all of them. Five pair a Base result with an int request code; showDeliveryDialog takes an order
 * id string instead, and onBaseResultIgnored and onCancelCallResult take only the Base.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class CosmeticOrderListContract {
    public interface IView {
        void onRequestFinished(int requestCode);
        void onBaseResultIgnored(Base base);
        void onOrdersLoaded(SupermarketOrderRs rs, int requestCode);
        void onResultIgnored(Base base, int requestCode);
        void onResultIgnoredAlt(Base base, int requestCode);
        void onCancelOrderResult(Base base, int requestCode);
        void onAcceptOrderResult(Base base, int requestCode);
        void showDeliveryDialog(Base base, String orderId);
        void onCancelCallResult(Base base);
        void onWriteInfoResult(Base base, int requestCode);
    }
}
