/*
 * Declares the set-meal view's callbacks for a single image upload, a batch upload and the add
 * result. All three are abstract, so every implementer must provide each of them.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import java.util.List;

public class AddSetMealContract {
    public interface AddSetMealView {
        void onUploadImgResult(XQUploadImg xqUploadImg, int event, String tag);
        void onUploadImgsResult(UploadImgList uploadImgList, List<String> picLists, List<Attachments> attachments, int addGoodsImg, int size);
        void onAddSetMealResult(BaseResult baseResult, int requestCode);
    }
}
