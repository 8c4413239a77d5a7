/*
 * Six no-op default callbacks split between two views. View must implement the voucher list,
 * business data and failure callbacks; View2 must implement the write-off list, business data and
 * loading-done callbacks. Both sets take the same bean types under different names. If a screen
 * moves from one view to the other, the compiler flags the newly required methods but not the old
 * overrides, which stay behind as no-ops.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;

public class WriteOffContract2 {
    /**
     * Callbacks of WriteOffPresenter2, shared by its screens; each screen overrides those it handles.
     */
    public interface Callback {
        default void onVoucherListResult(WriteOffTheTicketResult result, int controlTag) {}
        default void onBusinessDataResult(BusinessData result, int type) {}
        default void onLoadFailed(int type) {}
        default void onWriteOffListLoaded(WriteOffTheTicketResult result, int loadDataType) {}
        default void onBusinessDataLoaded(BusinessData businessData, int loadDataType) {}
        default void onLoadingDone(int loadDataType) {}
    }

    public interface View extends Callback {
        void onVoucherListResult(WriteOffTheTicketResult result, int controlTag);
        void onBusinessDataResult(BusinessData result, int type);
        void onLoadFailed(int type);
    }

    public interface View2 extends Callback {
        void onWriteOffListLoaded(WriteOffTheTicketResult result, int loadDataType);
        void onBusinessDataLoaded(BusinessData businessData, int loadDataType);
        void onLoadingDone(int loadDataType);
    }
}
