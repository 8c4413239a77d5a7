/*
 * Publishes a new dish through one SkuUploadApi instance. uploadImage sends a picture built by
 * buildUploadParams, and releaseDishes submits the dish fields built by buildReleaseParams.
 * Success of either call goes to the view with the caller's requestCode, and the upload also
 * echoes back its userName argument. handleState runs after the base onResponse only for
 * requestCode 1. A failed upload also calls view.onLoadingChanged(1), while a failed release stops
 * at the base observer.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.ReleaseDishesContract;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.SkuUploadApi;

public class ReleaseDishesPresenter extends BasePresenter<ReleaseDishesContract.DishesView> {
    /**
     * Shared by the upload and the release; created with the presenter.
     */
    private final SkuUploadApi model = new SkuUploadApi();

    public void releaseDishes(JsonRequestBean jsonRequestBean, final int requestCode) {
        subscribe(model.submitDish(jsonRequestBean), new ResponseObserver<Base>(this, requestCode) {
            @Override
            public void onSuccess(Base baseResult) {
                view.onReleaseResult(baseResult, requestCode);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                if (1 == requestCode) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed release gets no view callback beyond the base observer.
                super.onError(e);
            }
        });
    }

    /**
     * The three price strings go out as agioPrice, sellPrice and inPrice without being parsed or
     * compared.
     */
    public JsonRequestBean buildReleaseParams(String skuName, String skuType, String opreatorId,
                                          String opreatorName, String shopId, String agioPrice, String sellPrice, String inPrice,
                                          String picUrl, String skuInfo, String stockNum) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("skuName", skuName);
        jsonRequestBean.addParams("skuType", skuType);
        jsonRequestBean.addParams("opreatorId", opreatorId);
        jsonRequestBean.addParams("opreatorName", opreatorName);
        jsonRequestBean.addParams("skuInfo", skuInfo);
        jsonRequestBean.addParams("shopId", shopId);
        jsonRequestBean.addParams("agioPrice", agioPrice);
        jsonRequestBean.addParams("sellPrice", sellPrice);
        jsonRequestBean.addParams("inPrice", inPrice);
        jsonRequestBean.addParams("picUrl", picUrl);
        jsonRequestBean.addParams("stockNum", stockNum);
        return jsonRequestBean;
    }

    /**
     * userName is not sent; it only comes back in onUploadResult, so the view receives it together
     * with the result.
     */
    public void uploadImage(UploadingPictures uploadingPictures, final String userName, final int requestCode) {
        subscribe(model.uploadPicture(uploadingPictures), new ResponseObserver<XQUploadImg>(this, requestCode) {
            @Override
            public void onSuccess(XQUploadImg xqUploadVideo) {
                view.onUploadResult(xqUploadVideo, requestCode, userName);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                if (1 == requestCode) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Fixed code 1, whatever requestCode was.
                view.onLoadingChanged(1);
            }
        });
    }

    /**
     * submit becomes the bean's user name and uploadVideo its file; the parameter names do not
     * change what is built.
     */
    public UploadingPictures buildUploadParams(String submit, UploadFile uploadVideo) {
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(submit);
        uploadingPictures.setUploadFile(uploadVideo);
        return uploadingPictures;
    }
}
