/*
 * Shares one Callback of empty or null-returning defaults between a business-data view and a
 * write-off view, and each view re-declares its own methods as abstract.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BusinessData;

public class BusinessDataContract {
    /**
     * Callbacks of BusinessDataPresenter, shared by its screens; each screen overrides those it handles.
     */
    public interface Callback {
        default void onBusinessData(BusinessData businessData, int requestCode, String tag) {}
        default void onRequestFinish(int requestCode) {}
        /**
         * Returns null unless overridden, so code that reads the start and end times through a
         * plain Callback can get null.
         */
        default String getStartTime() { return null; }
        default String getEndTime() { return null; }
        default void showBusinessData(BusinessData businessData, int methodId) {}
    }

    public interface BusinessDataView extends Callback {
        void onBusinessData(BusinessData businessData, int requestCode, String tag);
        void onRequestFinish(int requestCode);
    }

    /**
     * Makes the time-range getters and showBusinessData mandatory, so a write-off view must supply
     * both dates.
     */
    public interface WriteOffView extends Callback {
        String getStartTime();
        String getEndTime();
        void showBusinessData(BusinessData businessData, int methodId);
    }
}
