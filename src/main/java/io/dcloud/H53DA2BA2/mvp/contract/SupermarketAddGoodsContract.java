/*
 * Callbacks for adding goods: the add result, the category list and a multi-image upload result,
 * each with an int code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import java.util.List;

public class SupermarketAddGoodsContract {
    public interface View {
        void onAddGoodsResult(BaseResult result, int requestType);
        /**
         * Returns the UploadImgList together with a String list, an Attachments list and an extra
         * int that comes before the request code.
         */
        void onUploadImgResult(UploadImgList paths, List<String> uploadPaths, List<Attachments> reuploadPaths, int needServerPath, int requestCode);
        void onCategoryResult(CSGoodsCategoryRs cSGoodsCategoryRs, int requestCode);
    }
}
