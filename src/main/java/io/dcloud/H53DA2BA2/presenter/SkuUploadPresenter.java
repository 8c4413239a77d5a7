package io.dcloud.H53DA2BA2.presenter;

import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.SkuUploadApi;
import io.dcloud.H53DA2BA2.mvp.contract.GoodsSkuContract;

/**
 * Presenter for saving a dish SKU and uploading its pictures.
 */
public class SkuUploadPresenter extends BasePresenter<GoodsSkuContract.GoodsSkuContractView> {
    private final SkuUploadApi model = new SkuUploadApi();

    public void saveSku(JsonRequestBean jsonRequestBean, final int requestCode) {
        // Failures stop at the base observer here, with no view.onResult, unlike uploadPictures.
        subscribe(model.submitDish(jsonRequestBean), new ResponseObserver<Base>(this, requestCode) {
            @Override
            public void onSuccess(Base baseResult) {
                view.showSkuSaved(baseResult, requestCode);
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
            }
        });
    }

    /**
     * Takes eleven Strings, so swapped arguments compile without error. skuInfo is the tenth
     * parameter but is added fourth; key order follows the lines below, not the signature.
     */
    public JsonRequestBean buildSkuParams(String skuName, String skuType, String opreatorId,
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
     * userName is only handed back to the view with the result, so the view can match each
     * finished upload to its request.
     */
    public void uploadPictures(UploadingPictures uploadingPictures, final String userName, final int requestCode) {
        subscribe(model.uploadPicture(uploadingPictures), new ResponseObserver<XQUploadImg>(this, requestCode) {
            @Override
            public void onSuccess(XQUploadImg xqUploadVideo) {
                view.showUploadResult(xqUploadVideo, requestCode, userName);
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
                // Only the picture upload reports failure to the view; saveSku does not.
                view.onResult(1);
            }
        });
    }

    /**
     * The submit argument goes into setUserName.
     */
    public UploadingPictures buildUploadPictures(String submit, UploadFile uploadVideo) {
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(submit);
        uploadingPictures.setUploadFile(uploadVideo);
        return uploadingPictures;
    }
}
