/*
 * Drives the set-meal edit screen through VipGoodsApi: it loads goods details by id, uploads one
 * picture or several, and saves the updated set meal. The builder methods prepare the inputs those
 * requests take. Every success hands its result to a view method along with the caller's type and
 * any values that were passed in only to be returned. No observer here overrides onError, so
 * failures reach no view method of this class.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityDetailsResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.api.VipGoodsApi;
import io.dcloud.H53DA2BA2.mvp.contract.VipGoodsContract;
import java.util.List;

/**
 * Requests of WDVipEditSetMealActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class VipGoodsPresenter extends BasePresenter<VipGoodsContract.View2> {

    private final VipGoodsApi model;

    public VipGoodsPresenter() {
        model = new VipGoodsApi();
    }

    //查询商品详情
    public void getGoodsDetails(JsonRequestBean bean, final int type) {
        subscribe(model.getGoodsDetails(bean), new ResponseObserver<CommodityDetailsResult>(this, type) {
            @Override
            public void onSuccess(CommodityDetailsResult result) {
                view.onGoodsDetails(result, type);
            }
        });
    }

    //单个文件上传
    public void uploadImage(UploadingPictures uploadingPictures, final String key, final int type) {
        // key is not sent with the upload. It is captured by the observer and returned in
        // onUploadImage, so the view receives it next to the result.
        subscribe(model.uploadImage(uploadingPictures), new ResponseObserver<XQUploadImg>(this, type) {
            @Override
            public void onSuccess(XQUploadImg result) {
                view.onUploadImage(result, type, key);
            }
        });
    }

    //多文件上传
    public void uploadImages(List<UploadFile> files, final List<String> takeResult, final List<Attachments> takeResultList, final int type, final int option) {
        // takeResult, takeResultList and option are not sent either; they come back unchanged in
        // onUploadImages.
        subscribe(model.uploadImages(files), new ResponseObserver<UploadImgList>(this, type) {
            @Override
            public void onSuccess(UploadImgList result) {
                view.onUploadImages(result, takeResult, takeResultList, type, option);
            }
        });
    }

    //更新设置套餐
    public void updateSetMeal(JsonRequestBean bean, final int type) {
        subscribe(model.updateSetMeal(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onUpdateResult(result, type);
            }
        });
    }

    public JsonRequestBean buildDetailsParams(String editId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("editId", editId);
        return bean;
    }

    /**
     * Pairs the user name with the single file in an UploadingPictures object, which is the only
     * argument uploadImage sends.
     */
    public UploadingPictures buildUploadParams(String userName, UploadFile uploadFile) {
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(userName);
        uploadingPictures.setUploadFile(uploadFile);
        return uploadingPictures;
    }

    /**
     * Returns the very list it is given, with nothing filtered or rebuilt.
     */
    public List<UploadFile> buildUploadFiles(List<UploadFile> uploadFiles) {
        return uploadFiles;
    }

    public JsonRequestBean buildJsonBody(String newParams) {
        return RequestBodies.fromJson(newParams);
    }
}
