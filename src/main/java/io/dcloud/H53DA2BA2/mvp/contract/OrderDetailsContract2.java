/*
 * Splits one all-default callback set between two views. Each sub-interface redeclares its own
 * pair without a body, which under Java's rules removes the default there, so an implementer must
 * write that pair and may ignore the other.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.ZSReconcDetailsRs;

public class OrderDetailsContract2 {
    /**
     * Callbacks of OrderDetailsPresenter2, shared by its screens; each screen overrides those it handles.
     */
    public interface Callback {
        default void onRequestFailed(int errorType) {}
        default void onOrderDetailsLoaded(ZSReconcDetailsRs data, int request_code) {}
        default void onListLoaded(ZSReconcDetailsRs result, int key) {}
        default void onLoadFailed(int key) {}
    }

    public interface OrderDetailsView extends Callback {
        void onRequestFailed(int errorType);
        void onOrderDetailsLoaded(ZSReconcDetailsRs data, int request_code);
    }

    /**
     * Mirror of OrderDetailsView: the list pair is required, the details pair stays a no-op.
     */
    public interface View extends Callback {
        void onListLoaded(ZSReconcDetailsRs result, int key);
        void onLoadFailed(int key);
    }
}
