/*
 * Callbacks for shop pictures: listing, adding and deleting pictures, and uploading an image, each
 * with an int code, plus a finish callback.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class PictureContract {
    public interface PictureView {
        void onShopPictures(ShopPictures shopPictures, int code);
        void onAddShopPicture(BaseResult baseResult, int code);
        void onDeletePicture(BaseResult baseResult, int code);
        /**
         * The upload result also carries a String tag, and onRequestFinish names its int parameter
         * tag as well.
         */
        void onUploadImage(XQUploadImg xqUploadImg, int code, String tag);
        void onRequestFinish(int tag);
    }
}
