/*
 * Serves the third merchant registration step: uploading one picture at a time, then either
 * registering a new shop or modifying an existing one. Both shop requests take a JsonRequestBean
 * made from a MerchantRegist3Param through RequestBodies.fromObject, so given the same param they
 * send the same content and differ only in the api method called. Results go to onRegistResult,
 * onModifyResult or onUploadImgResult with the caller's type. Every failure runs the base
 * observer's onError and then view.onRequestError(type).
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.MerchantRegist3Param;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.MerchantRegistThirdApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.MerchantRegistThirdContract;

/**
 * Requests of MerchantRegistThirdActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class MerchantRegistThirdPresenter extends BasePresenter<MerchantRegistThirdContract.IView> {

    /**
     * Created in the constructor and used by all three requests.
     */
    private final MerchantRegistThirdApi model;

    public MerchantRegistThirdPresenter() {
        model = new MerchantRegistThirdApi();
    }

    //修改店铺信息
    public void modifyShopInfo(JsonRequestBean bean, final int type) {
        subscribe(model.modifyShopInfo(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onModifyResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    //注册店铺
    public void registShop(JsonRequestBean bean, final int type) {
        subscribe(model.registShop(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onRegistResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    //单个文件上传
    public void uploadImg(UploadingPictures uploadingPictures, final String picView, final int type) {
        // The observer captures picView and hands it back with the upload result, which lets a
        // reply be matched to the picView it was started for.
        subscribe(model.uploadImg(uploadingPictures), new ResponseObserver<XQUploadImg>(this, type) {
            @Override
            public void onSuccess(XQUploadImg result) {
                view.onUploadImgResult(result, type, picView);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The failure callback gets only type, not picView.
                view.onRequestError(type);
            }
        });
    }

    /**
     * Delegates to RequestBodies.fromObject, as buildRegistParams does for the same param type.
     */
    public JsonRequestBean buildModifyParams(MerchantRegist3Param param) {
        return RequestBodies.fromObject(param);
    }

    public JsonRequestBean buildRegistParams(MerchantRegist3Param param) {
        return RequestBodies.fromObject(param);
    }

    /**
     * Wraps the user name and the file into one UploadingPictures, the type that uploadImg takes.
     */
    public UploadingPictures buildUploadParams(String userName, UploadFile uploadFile) {
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(userName);
        uploadingPictures.setUploadFile(uploadFile);
        return uploadingPictures;
    }
}
