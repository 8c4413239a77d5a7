/*
 * Four no-op default callbacks for order searches. OrderView must implement showOrderList and
 * onRequestError; View must implement hideLoading and showOrders. Both result methods take
 * AppOrderList under different names, so overriding one leaves the other a no-op.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AppOrderList;

public class SearchOrderContract {
    /**
     * Callbacks of SearchOrderPresenter, shared by its screens; each screen overrides those it handles.
     */
    public interface Callback {
        default void showOrderList(AppOrderList result, int reqCode) {}
        default void onRequestError(int reqCode) {}
        default void hideLoading(int status) {}
        default void showOrders(AppOrderList data, int status) {}
    }

    public interface OrderView extends Callback {
        void showOrderList(AppOrderList result, int reqCode);
        void onRequestError(int reqCode);
    }

    public interface View extends Callback {
        void hideLoading(int status);
        void showOrders(AppOrderList data, int status);
    }
}
