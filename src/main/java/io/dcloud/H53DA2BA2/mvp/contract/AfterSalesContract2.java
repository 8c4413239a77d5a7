/*
 * Declares the after-sales view, in which the list, operate, update, receipt, state and error
 * callbacks all default to empty bodies. Only onImagesUploaded is abstract, so every implementer
 * must handle the image upload result even if it ignores the rest.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AfterSaleRs;
import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import java.util.List;

public class AfterSalesContract2 {
    public interface View {
        default void showAfterSales(AfterSaleRs rs, int requestType) {}
        default void showOperateResult(Base base, int requestType) {}
        default void showUpdateResult(Base base, int requestType) {}
        /**
         * Hands back the upload response together with a list of new image strings, a list of old
         * Attachments and two ints.
         */
        void onImagesUploaded(UploadImgList uploadimg, List<String> newSelectedImages, List<Attachments> oldSelectedImages, int sign, int position);
        default void onLoadFailed(int type) {}
        default void onAfterSaleList(AfterSaleRs list, int type) {}
        default void onReceiptResult(Base list, int type) {}
        default void onStateUpdated(Base list, int type) {}
        default void onRequestError(int type) {}
    }
}
