/*
 * Groups the car-module calls for editing goods: reading the goods configuration, uploading
 * images, and adding and publishing goods. Plain requests take a JsonRequestBean and go through
 * getParams or postJson. Uploads go through RequestFactory.upload and attach files one at a time.
 * Each method returns an Observable whose type is the class passed to execute. Some methods come
 * in pairs that hit the same ApiConstant entry in the same way.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.GoodsConfigRs;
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
 * Endpoints of AddGoodsPresenter.
 */
public class AddGoodsApi {

    //汽车查询商品配置
    public Observable<GoodsConfigRs> getGoodsConfig(JsonRequestBean jsonRequestBean) {
        // Has the same URL, factory method and result type as requestGoodsConfig below.
        return RequestFactory.getParams(
                ApiConstant.汽车查询商品配置.getAuthorUrl(),
                jsonRequestBean)
                .execute(GoodsConfigRs.class);
    }

    //多文件上传
    public Observable<UploadImgList> uploadImgs(List<UploadFile> files) {
        // A new, empty UploadingPictures is passed as the upload's parameter object, so the only
        // payload is the files attached next.
        UploadRequest request = RequestFactory.upload(ApiConstant.多文件上传.getAuthorUrl(), new UploadingPictures());
        // Files are attached in list order. An empty list still executes the request with no
        // files, and a null list throws NullPointerException here.
        for (UploadFile file : files) {
            request.addFile(file);
        }
        return request.execute(UploadImgList.class);
    }

    //单个文件上传
    public Observable<XQUploadImg> uploadImg(UploadingPictures uploadingPictures) {
        // The same UploadingPictures supplies the request parameters and, through getUploadFile,
        // the single attached file. uploadImage below does exactly the same.
        return RequestFactory.upload(
                ApiConstant.单个文件上传.getAuthorUrl(),
                uploadingPictures)
                .addFile(uploadingPictures.getUploadFile())
                .execute(XQUploadImg.class);
    }

    //汽车添加商品
    public Observable<BaseResult> addGoods(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.汽车添加商品.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //汽车查询商品配置
    public Observable<GoodsConfigRs> requestGoodsConfig(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.汽车查询商品配置.getAuthorUrl(),
                jsonRequestBean)
                .execute(GoodsConfigRs.class);
    }

    //单个文件上传
    public Observable<XQUploadImg> uploadImage(UploadingPictures uploadingPictures) {
        return RequestFactory.upload(
                ApiConstant.单个文件上传.getAuthorUrl(),
                uploadingPictures)
                .addFile(uploadingPictures.getUploadFile())
                .execute(XQUploadImg.class);
    }

    //汽车上传图片
    public Observable<XQUploadImg> uploadImages(JsonRequestBean jsonRequestBean) {
        // Unlike the upload methods, this posts a JSON body to the car image entry and passes
        // XQUploadImg.class to execute.
        return RequestFactory.postJson(
                ApiConstant.汽车上传图片.getAuthorUrl(),
                jsonRequestBean)
                .execute(XQUploadImg.class);
    }

    //汽车发布商品
    public Observable<BaseResult> publishGoods(JsonRequestBean jsonRequestBean) {
        // Publishing uses its own entry, 汽车发布商品, not the 汽车添加商品 entry of addGoods. Both return
        // BaseResult.
        return RequestFactory.postJson(
                ApiConstant.汽车发布商品.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
