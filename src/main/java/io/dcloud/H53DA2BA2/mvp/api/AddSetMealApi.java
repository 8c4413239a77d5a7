/*
 * Adds a set meal and uploads pictures, either a single file or a list, returning each reply as an
 * Observable. The uploads use the same 单个文件上传 and 多文件上传 entries as the goods API.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.dcloud.H53DA2BA2.libbasic.network.request.UploadRequest;
import io.reactivex.Observable;
import java.util.List;

/**
 * Endpoints of AddSetMealPresenter.
 */
public class AddSetMealApi {

    //添加设置套餐
    public Observable<BaseResult> addSetMeal(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.添加设置套餐.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //单个文件上传
    public Observable<XQUploadImg> uploadImg(UploadingPictures uploadingPictures) {
        // The one file comes from uploadingPictures.getUploadFile(), and the same object also
        // serves as the upload's parameter bean.
        return RequestFactory.upload(
                ApiConstant.单个文件上传.getAuthorUrl(),
                uploadingPictures)
                .addFile(uploadingPictures.getUploadFile())
                .execute(XQUploadImg.class);
    }

    //多文件上传
    public Observable<UploadImgList> uploadImgs(List<UploadFile> files) {
        // A new, empty UploadingPictures carries the parameters, and each file in the list is
        // attached in order. An empty list sends a request with no files, and a null list throws
        // NullPointerException in the loop.
        UploadRequest request = RequestFactory.upload(ApiConstant.多文件上传.getAuthorUrl(), new UploadingPictures());
        for (UploadFile file : files) {
            request.addFile(file);
        }
        return request.execute(UploadImgList.class);
    }
}
