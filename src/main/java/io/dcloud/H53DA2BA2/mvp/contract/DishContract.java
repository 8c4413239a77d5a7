/*
 * Declares the dish view's callbacks for adding and updating a dish, publishing a voucher and
 * uploading an image, plus a request-end signal; the upload callback also carries an image flag
 * string.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class DishContract {
    public interface View2 {
        void onAddDishResult(Base result, int requestCode);
        void onUploadImageResult(XQUploadImg result, int requestCode, String imgFlag);
        void onPublishVoucherResult(Base result, int requestCode);
        void onUpdateDishResult(Base result, int requestCode);
        void onRequestEnd(int requestCode);
    }
}
