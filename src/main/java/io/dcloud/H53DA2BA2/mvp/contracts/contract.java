/*
 * Collects the callbacks the presenters report to. Every Callback method has an empty default
 * body, so a screen overrides only the results it handles and any other result is dropped without
 * effect. View adds nothing to Callback.
 */
package io.dcloud.H53DA2BA2.mvp.contracts;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityResult;
import io.dcloud.H53DA2BA2.bean.InquiryVouchersRs;

public class contract {
    /**
     * Callbacks of presenter, shared by its screens; each screen overrides those it handles.
     */
    public interface Callback {
        default void showVoucherInfo(InquiryVouchersRs rs, int requestCode) {}
        default void onWriteOffResult(BaseResult rs, int requestCode) {}
        default void onLoadFinished(int requestCode) {}
        default void onLoadingChanged(int requestCode) {}
        default void showCommodities(CommodityResult result, int requestCode) {}
        default void onSubmitResult(BaseResult baseResult, int status) {}
        default void onStatusChanged(int status) {}
    }

    public interface View extends Callback {
    }

    public interface IView extends Callback {
        /**
         * Redeclared without a body, so any IView implementation must supply these two methods,
         * unlike View.
         */
        void onSubmitResult(BaseResult baseResult, int status);
        void onStatusChanged(int status);
    }
}
