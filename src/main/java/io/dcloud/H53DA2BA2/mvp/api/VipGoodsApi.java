/*
 * Reads goods details, uploads one image or several, and posts an updated set meal. The single
 * upload takes the caller's UploadingPictures and its file. The multi-file upload starts from an
 * empty UploadingPictures and adds each file. The class keeps no state, so upload replies must be
 * put into the later update bean by the caller.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityDetailsResult;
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
 * Endpoints of VipGoodsPresenter.
 */
public class VipGoodsApi {

    //查询商品详情
    public Observable<CommodityDetailsResult> getGoodsDetails(JsonRequestBean jsonRequestBean) {
        // The reply is parsed into CommodityDetailsResult.
        return RequestFactory.getParams(
                ApiConstant.查询商品详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(CommodityDetailsResult.class);
    }

    //单个文件上传
    public Observable<XQUploadImg> uploadImage(UploadingPictures uploadingPictures) {
        // The caller's bean is given to upload, and its getUploadFile result is attached. There is
        // no addParams step, unlike SkuUploadApi.uploadPicture.
        return RequestFactory.upload(
                ApiConstant.单个文件上传.getAuthorUrl(),
                uploadingPictures)
                .addFile(uploadingPictures.getUploadFile())
                .execute(XQUploadImg.class);
    }

    //多文件上传
    public Observable<UploadImgList> uploadImages(List<UploadFile> files) {
        // A new, empty UploadingPictures is used, so only the files added in the loop go with the
        // request.
        UploadRequest request = RequestFactory.upload(ApiConstant.多文件上传.getAuthorUrl(), new UploadingPictures());
        // Files are added in list order, and an empty list sends a request with none. A null list
        // throws NullPointerException before any request is built further.
        for (UploadFile file : files) {
            request.addFile(file);
        }
        // The reply is parsed as UploadImgList, not the XQUploadImg that uploadImage returns.
        return request.execute(UploadImgList.class);
    }

    //更新设置套餐
    public Observable<BaseResult> updateSetMeal(JsonRequestBean jsonRequestBean) {
        // The update is posted as JSON, and only a BaseResult comes back.
        return RequestFactory.postJson(
                ApiConstant.更新设置套餐.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
