/*
 * Loads and saves bank information and uploads single images for a cosmetics account screen. Each
 * request method subscribes to one call on a shared CosmeticsMineApi, with a ResponseObserver
 * bound to the caller's type. Success results go to a view callback with that type. Any error runs
 * the base handling and then onRequestEnd(type). A bank lookup takes a bean holding only an id. A
 * save takes a bean made from a whole CsBankInfoRs object. An upload takes an UploadingPictures
 * built from a user name and a file.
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
import io.dcloud.H53DA2BA2.mvp.api.CosmeticsMineApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.CosmeticsMineContract;

/**
 * Requests of CosmeticsMineFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class CosmeticsMinePresenter extends BasePresenter<CosmeticsMineContract.MineView> {

    private final CosmeticsMineApi model;

    public CosmeticsMinePresenter() {
        model = new CosmeticsMineApi();
    }

    //化妆品查询银行信息
    public void queryBankInfo(JsonRequestBean bean, final int type) {
        subscribe(model.queryBankInfo(bean), new ResponseObserver<CsBankInfoRs>(this, type) {
            @Override
            public void onSuccess(CsBankInfoRs result) {
                view.showBankInfo(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
            }
        });
    }

    //单个文件上传
    public void uploadImage(UploadingPictures uploadingPictures, final String imageKey, final int type) {
        // imageKey is not part of the upload. It only travels to showUploadResult, together with
        // the result and the type.
        subscribe(model.uploadImage(uploadingPictures), new ResponseObserver<XQUploadImg>(this, type) {
            @Override
            public void onSuccess(XQUploadImg result) {
                view.showUploadResult(result, type, imageKey);
            }

            @Override
            public void onError(Throwable e) {
                // The order matches the other error paths: base handling first, then onRequestEnd
                // with the caller's type and no result.
                super.onError(e);
                view.onRequestEnd(type);
            }
        });
    }

    //化妆品保存银行信息
    public void saveBankInfo(JsonRequestBean bean, final int type) {
        subscribe(model.saveBankInfo(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.showAddUserInfoResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
            }
        });
    }

    /**
     * The id is the only key sent for the bank lookup; for example, "5" yields id=5.
     */
    public JsonRequestBean bankInfoParams(String id) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        return bean;
    }

    /**
     * Only the user name and the file are set on the upload object here.
     */
    public UploadingPictures uploadParams(String username, UploadFile uploadFile) {
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(username);
        uploadingPictures.setUploadFile(uploadFile);
        return uploadingPictures;
    }

    /**
     * The whole CsBankInfoRs object is turned into a bean by RequestBodies.fromObject, instead of
     * having keys added one by one as in the other builders.
     */
    public JsonRequestBean bankInfoBody(CsBankInfoRs csBankInfoRs) {
        return RequestBodies.fromObject(csBankInfoRs);
    }
}
