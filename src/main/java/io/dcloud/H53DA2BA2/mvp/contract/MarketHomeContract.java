/*
 * Declares a home view that must handle order state counts and notices; both error callbacks
 * default to empty bodies and need no override.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AppNotice;
import io.dcloud.H53DA2BA2.bean.OrderStateNumRs;

public class MarketHomeContract {
    public interface View2 {
        default void onRequestError(int requestType) {}
        void showOrderStateNum(OrderStateNumRs allNumBean, int requestType);
        void showNotice(AppNotice allNotice, int requestType);
        default void onLoadFailed(int requestCode) {}
    }
}
