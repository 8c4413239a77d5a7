/*
 * Five no-op defaults for order state counts, split across two views. IView must implement
 * onRequestFinished and onOrderStateLoaded; View2 must implement showOrderStateNum and
 * onLoadFailed. onListRequestEnd stays optional for both, and the two OrderStateNumRs callbacks
 * are separate methods, so overriding one leaves the other a no-op.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.OrderStateNumRs;

public class ZSMarketOrderContract {
    /**
     * Callbacks of ZSMarketOrderPresenter, shared by its screens; each screen overrides those it handles.
     */
    public interface Callback {
        default void onOrderStateLoaded(OrderStateNumRs rsData, int requestCode) {}
        default void onListRequestEnd(int statusType) {}
        default void onRequestFinished(int requestCode) {}
        default void showOrderStateNum(OrderStateNumRs numRs, int requestCode) {}
        default void onLoadFailed(int requestCode) {}
    }

    public interface IView extends Callback {
        void onRequestFinished(int requestCode);
        void onOrderStateLoaded(OrderStateNumRs rs, int requestCode);
    }

    public interface View2 extends Callback {
        void showOrderStateNum(OrderStateNumRs numRs, int requestCode);
        void onLoadFailed(int requestCode);
    }
}
