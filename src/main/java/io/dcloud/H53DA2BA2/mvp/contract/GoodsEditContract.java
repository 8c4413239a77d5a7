/*
 * Declares the goods edit view's callbacks for an update result, goods details, the category list
 * and a batch image upload, all of them abstract. The upload callback hands back the response
 * together with the URL strings, the attachments list and two int flags.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.bean.QueryGoodsDetailsRs;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import java.util.List;

public class GoodsEditContract {
    public interface GoodsEditView {
        void onUpdateResult(BaseResult baseResult, int flag);
        void onUploadImgResult(UploadImgList uploadImgList, List<String> imgsUrls, List<Attachments> attachmentsList, int flag, int goodFlag);
        void onGoodsDetailsResult(QueryGoodsDetailsRs data, int flag);
        void onCategoryResult(CSGoodsCategoryRs data, int flag);
    }
}
