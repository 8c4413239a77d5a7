/*
 * Lists optional callbacks for adding goods: single-image and multi-image upload results, a goods
 * config and the add or publish result. Every method has an empty default body, so an implementer
 * overrides only the ones it uses, and a call to any other method does nothing.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.GoodsConfigRs;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import java.util.List;

public class AddGoodsContract {
    public interface AddGoodsView {
        default void onUploadImgResult(XQUploadImg uploadImg, int types, String tag) {}
        default void onAddGoodsResult(BaseResult baseResult, int tag) {}
        default void onUploadImgsResult(UploadImgList list, List<String> path, List<Attachments> pathList, int result, int type) {}
        default void onGoodsConfigResult(GoodsConfigRs result, int tag) {}
        /**
         * Has the same parameter shape as onUploadImgResult, but the two are separate methods, so
         * overriding one does not receive calls made to the other.
         */
        default void onImageUploaded(XQUploadImg xqUploadImg, int modal, String type) {}
        default void onGoodsImgsUploaded(UploadImgList uploadImgs, List<String> goodsImgUrls, List<Attachments> bannerAttachments, int modal, int type) {}
        default void onGoodsConfigLoaded(GoodsConfigRs goodsConfigRs, int modal) {}
        default void onGoodsPublished(BaseResult baseResult, int modal) {}
    }
}
