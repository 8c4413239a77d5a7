/*
 * Shares one Callback of empty defaults between two views, and each view re-declares its own
 * methods as abstract.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.OrdersNumRs;

public class AfterSalesContract {
    /**
     * Callbacks of AfterSalesPresenter, shared by its screens; each screen overrides those it handles.
     */
    public interface Callback {
        default void setBadgeCounts(OrdersNumRs rs, int requestCode) {}
        default void onRequestFailed(int requestCode) {}
        default void onLoadState(int i) {}
        default void showOrdersNum(OrdersNumRs rs, int orderType) {}
    }

    /**
     * Re-declaring these two methods makes them abstract again, so implementers must override
     * both, while the order-count defaults stay empty.
     */
    public interface AfterSalesView extends Callback {
        void setBadgeCounts(OrdersNumRs rs, int requestCode);
        void onRequestFailed(int requestCode);
    }

    /**
     * Only these two become mandatory here; the badge and failure defaults still do nothing.
     */
    public interface OrdersNumView extends Callback {
        void onLoadState(int i);
        void showOrdersNum(OrdersNumRs rs, int orderType);
    }
}
