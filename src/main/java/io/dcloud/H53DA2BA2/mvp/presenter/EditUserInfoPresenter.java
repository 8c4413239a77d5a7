/*
 * Loads and saves a user's bank information and uploads single images, each through one
 * EditUserInfoApi and a ResponseObserver that carries the caller's type. Each success goes to its
 * own view callback, while every failure reaches onRequestFailed(type) after the base error
 * handling. The build methods prepare the inputs. getBankInfo takes an id bean and uploadImage
 * takes an UploadingPictures. saveBankInfo takes a bean converted from a CsBankInfoRs, which is
 * the same type that getBankInfo returns.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.CsBankInfoRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.EditUserInfoApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.EditUserInfoContract;

/**
 * Requests of EditUserInfoActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class EditUserInfoPresenter extends BasePresenter<EditUserInfoContract.View> {

    /**
     * The constructor creates this once, and all three request methods share it.
     */
    private final EditUserInfoApi model;

    public EditUserInfoPresenter() {
        model = new EditUserInfoApi();
    }

    //编辑用户信息化妆品查询银行信息
    public void getBankInfo(JsonRequestBean bean, final int type) {
        subscribe(model.getBankInfo(bean), new ResponseObserver<CsBankInfoRs>(this, type) {
            @Override
            public void onSuccess(CsBankInfoRs result) {
                view.onBankInfoLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    //单个文件上传
    public void uploadImage(UploadingPictures uploadingPictures, final String key, final int type) {
        // key is not part of the upload. It comes back beside the result so the view can match the
        // result to the image it sent.
        subscribe(model.uploadImage(uploadingPictures), new ResponseObserver<XQUploadImg>(this, type) {
            @Override
            public void onSuccess(XQUploadImg result) {
                view.onImageUploaded(result, type, key);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    //编辑用户信息化妆品保存银行信息
    public void saveBankInfo(JsonRequestBean bean, final int type) {
        // Success is reported through onUpdateResult rather than a callback named for bank data.
        subscribe(model.saveBankInfo(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onUpdateResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * Builds the request for getBankInfo. For example, "42" gives id=42.
     */
    public JsonRequestBean buildUserIdParams(String id) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        return bean;
    }

    public UploadingPictures buildUploadParams(String username, UploadFile uploadFile) {
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(username);
        uploadingPictures.setUploadFile(uploadFile);
        return uploadingPictures;
    }

    /**
     * Unlike the other builders here, it hands the whole CsBankInfoRs to RequestBodies.fromObject
     * instead of adding keys one by one.
     */
    public JsonRequestBean buildBankInfoParams(CsBankInfoRs csBankInfoRs) {
        return RequestBodies.fromObject(csBankInfoRs);
    }
}
