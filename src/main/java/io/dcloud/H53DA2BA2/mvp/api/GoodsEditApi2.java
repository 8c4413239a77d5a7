/*
 * Covers goods editing without keeping any state. Config and detail reads go through getParams;
 * save, edit, state and shelf updates plus an image-list post go through postJson; single- and
 * multi-file uploads go through RequestFactory.upload. Three pairs build identical requests:
 * loadGoodsConfig and getGoodsConfig, uploadSingleImage and uploadImg, and loadGoodsDetails and
 * getGoodsDetails. Every method returns an Observable typed by the class passed to execute, and
 * nothing is shared between calls, so any call order works at this level.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityDetailsResult;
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
 * Endpoints of GoodsEditPresenter2.
 */
public class GoodsEditApi2 {

    //商品编辑汽车查询商品配置
    public Observable<GoodsConfigRs> loadGoodsConfig(JsonRequestBean jsonRequestBean) {
        // Builds exactly the same request as getGoodsConfig below, so either name can be called.
        return RequestFactory.getParams(
                ApiConstant.商品编辑汽车查询商品配置.getAuthorUrl(),
                jsonRequestBean)
                .execute(GoodsConfigRs.class);
    }

    //单个文件上传
    public Observable<XQUploadImg> uploadSingleImage(UploadingPictures uploadingPictures) {
        // One UploadingPictures object provides both the upload settings and, through
        // getUploadFile, the single file; the code matches uploadImg.
        return RequestFactory.upload(
                ApiConstant.单个文件上传.getAuthorUrl(),
                uploadingPictures)
                .addFile(uploadingPictures.getUploadFile())
                .execute(XQUploadImg.class);
    }

    //多文件上传
    public Observable<UploadImgList> uploadGoodsImages(List<UploadFile> files) {
        // A new, empty UploadingPictures carries the settings, so nothing from the caller except
        // the files goes into this request.
        UploadRequest request = RequestFactory.upload(ApiConstant.多文件上传.getAuthorUrl(), new UploadingPictures());
        // Each file is added in list order. An empty list executes with no files, and a null list
        // throws NullPointerException.
        for (UploadFile file : files) {
            request.addFile(file);
        }
        return request.execute(UploadImgList.class);
    }

    //商品编辑汽车更新架状态
    public Observable<BaseResult> updateShelfState(JsonRequestBean jsonRequestBean) {
        // Targets 商品编辑汽车更新架状态, a separate ApiConstant entry from the 汽车更新商品状态 entry used by
        // updateGoodsState.
        return RequestFactory.postJson(
                ApiConstant.商品编辑汽车更新架状态.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //汽车保存商品
    public Observable<BaseResult> saveGoods(JsonRequestBean jsonRequestBean) {
        // saveGoods and editGoods differ only in their ApiConstant entry; both post the bean and
        // map to BaseResult.
        return RequestFactory.postJson(
                ApiConstant.汽车保存商品.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //汽车查询商品详情
    public Observable<CommodityDetailsResult> loadGoodsDetails(JsonRequestBean jsonRequestBean) {
        // Builds the same request as getGoodsDetails further down.
        return RequestFactory.getParams(
                ApiConstant.汽车查询商品详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(CommodityDetailsResult.class);
    }

    //商品编辑汽车查询商品配置
    public Observable<GoodsConfigRs> getGoodsConfig(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.商品编辑汽车查询商品配置.getAuthorUrl(),
                jsonRequestBean)
                .execute(GoodsConfigRs.class);
    }

    //单个文件上传
    public Observable<XQUploadImg> uploadImg(UploadingPictures uploadingPictures) {
        return RequestFactory.upload(
                ApiConstant.单个文件上传.getAuthorUrl(),
                uploadingPictures)
                .addFile(uploadingPictures.getUploadFile())
                .execute(XQUploadImg.class);
    }

    //商品编辑汽车上传图片
    public Observable<UploadImgList> uploadImgs(JsonRequestBean jsonRequestBean) {
        // Despite returning UploadImgList, this is a postJson call with a JsonRequestBean rather
        // than RequestFactory.upload, so no files are attached here.
        return RequestFactory.postJson(
                ApiConstant.商品编辑汽车上传图片.getAuthorUrl(),
                jsonRequestBean)
                .execute(UploadImgList.class);
    }

    //汽车更新商品状态
    public Observable<BaseResult> updateGoodsState(JsonRequestBean jsonRequestBean) {
        // Maps to BaseResult like the shelf-state call above, but posts to a different URL entry.
        return RequestFactory.postJson(
                ApiConstant.汽车更新商品状态.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //汽车编辑商品
    public Observable<BaseResult> editGoods(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.汽车编辑商品.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //汽车查询商品详情
    public Observable<CommodityDetailsResult> getGoodsDetails(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.汽车查询商品详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(CommodityDetailsResult.class);
    }
}
