/*
 * Callbacks for editing goods: a single image upload, a batch upload, the update result and the
 * goods details, each with an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityDetailsResult;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import java.util.List;

public class VipGoodsContract {
    public interface View2 {
        void onUploadImage(XQUploadImg xqUploadImg, int position, String key);
        /**
         * The batch upload passes the UploadImgList with two lists and two ints, while
         * onUploadImage passes one XQUploadImg, a position and a String key.
         */
        void onUploadImages(UploadImgList uploadImgList, List<String> takeResult, List<Attachments> takeResultList, int type, int option);
        void onUpdateResult(BaseResult result, int option);
        void onGoodsDetails(CommodityDetailsResult detailsResult, int option);
    }
}
