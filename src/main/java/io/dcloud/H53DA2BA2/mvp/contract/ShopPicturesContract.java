/*
 * Declares the shop picture callback for query, upload, delete and save results. Delete and save
 * both deliver a BaseResult with a flag, so save is named onResultB, and the upload overload
 * passes the picture type as its third argument.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopPictures;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class ShopPicturesContract {

    public interface ShopPictureView extends ResultCallback {
        /**
         * 查询店铺图片
         */
        void onResult(ShopPictures result, int flag);

        /**
         * 上传店铺图片
         */
        void onResult(XQUploadImg result, int flag, String picType);

        /**
         * 删除店铺图片
         */
        void onResult(BaseResult result, int flag);
        /**
         * 保存店铺图片
         */
        void onResultB(BaseResult result, int flag);
    }
}
