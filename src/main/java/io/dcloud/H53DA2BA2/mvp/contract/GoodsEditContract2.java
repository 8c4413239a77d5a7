/*
 * Gathers goods-edit callbacks for single and batch image uploads, saving or editing goods, shelf
 * or state updates, the goods config and goods details. Every method has an empty default body, so
 * an implementer overrides only those it needs, and a call to any other method does nothing.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityDetailsResult;
import io.dcloud.H53DA2BA2.bean.GoodsConfigRs;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import java.util.List;

public class GoodsEditContract2 {
    public interface GoodsEditView {
        /**
         * Has the same parameter shape as onImageUploaded, but the two are separate methods, so
         * overriding one does not receive calls made to the other.
         */
        default void onUploadImgResult(XQUploadImg xq, int reqCode, String tag) {}
        default void onEditGoodsResult(BaseResult rs, int reqCode) {}
        default void onUpdateGoodsStateResult(BaseResult result, int position) {}
        default void onGoodsConfigResult(GoodsConfigRs goodsConfigRs, int position) {}
        default void onGoodsDetailsResult(CommodityDetailsResult detailsResult, int position) {}
        /**
         * The same holds for this method and onImagesUploaded, which take the same five parameter
         * types.
         */
        default void onUploadImgsResult(UploadImgList xq, List<String> skuPicUrls, List<Attachments> bannerUrls, int flag, int type) {}
        default void onImageUploaded(XQUploadImg xqUploadImg, int position, String imgType) {}
        default void onGoodsSaved(BaseResult baseResult, int position) {}
        default void onShelfUpdated(BaseResult baseResult, int position) {}
        default void onConfigLoaded(GoodsConfigRs configBean, int position) {}
        default void onDetailsLoaded(CommodityDetailsResult detailsBean, int position) {}
        default void onImagesUploaded(UploadImgList uploadImgList, List<String> netImgList, List<Attachments> bannerAttachments1, int type, int position) {}
    }
}
