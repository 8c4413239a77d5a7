/*
 * Loads goods categories, uploads several images in one request, and adds goods. Image uploading
 * and adding goods are separate calls. Any image data the add call needs must be put into its bean
 * by the caller from the UploadImgList reply.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.dcloud.H53DA2BA2.libbasic.network.request.UploadRequest;
import io.reactivex.Observable;
import java.util.List;

/**
 * Endpoints of SupermarketAddGoodsPresenter.
 */
public class SupermarketAddGoodsApi {

    //超市添加商品超市查询分类
    public Observable<CSGoodsCategoryRs> loadCategories(JsonRequestBean jsonRequestBean) {
        // The bean goes to getParams unchanged, and the reply is parsed into CSGoodsCategoryRs.
        return RequestFactory.getParams(
                ApiConstant.超市添加商品超市查询分类.getAuthorUrl(),
                jsonRequestBean)
                .execute(CSGoodsCategoryRs.class);
    }

    //多文件上传
    public Observable<UploadImgList> uploadImages(List<UploadFile> files) {
        // A new, empty UploadingPictures is passed to upload, so no caller bean fields go with
        // this request. Only the files added below do.
        UploadRequest request = RequestFactory.upload(ApiConstant.多文件上传.getAuthorUrl(), new UploadingPictures());
        // Files are added in list order. An empty list adds none and still sends the request. A
        // null list throws NullPointerException here, before anything is sent.
        for (UploadFile file : files) {
            request.addFile(file);
        }
        // The reply is parsed as UploadImgList rather than XQUploadImg, which the single-file
        // uploads use.
        return request.execute(UploadImgList.class);
    }

    //超市添加商品
    public Observable<BaseResult> addGoods(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.超市添加商品.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
