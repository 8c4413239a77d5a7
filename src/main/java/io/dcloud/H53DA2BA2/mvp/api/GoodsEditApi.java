/*
 * Handles goods editing without keeping any state: two getParams reads for details and categories,
 * one postJson save, and a multi-file upload. Each method returns an Observable typed by the class
 * given to execute, and the presenter chooses the order.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.bean.QueryGoodsDetailsRs;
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
 * Endpoints of GoodsEditPresenter.
 */
public class GoodsEditApi {

    //超市详情
    public Observable<QueryGoodsDetailsRs> executeDetails(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.超市详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(QueryGoodsDetailsRs.class);
    }

    //超市保存
    public Observable<BaseResult> executeSave(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.超市保存.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //超市分类
    public Observable<CSGoodsCategoryRs> requestCategory(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.超市分类.getAuthorUrl(),
                jsonRequestBean)
                .execute(CSGoodsCategoryRs.class);
    }

    //多文件上传
    public Observable<UploadImgList> submitImages(List<UploadFile> files) {
        // A fresh, empty UploadingPictures is used for the request settings, so no caller-supplied
        // fields travel with this multi-file upload.
        UploadRequest request = RequestFactory.upload(ApiConstant.多文件上传.getAuthorUrl(), new UploadingPictures());
        // Files are attached in list order. An empty list still executes with no files, and a null
        // list throws NullPointerException in the for-each.
        for (UploadFile file : files) {
            request.addFile(file);
        }
        return request.execute(UploadImgList.class);
    }
}
