/*
 * Sends store-info, save-store and single-image-upload requests and hands each result to the view
 * with the caller's type. A caller first builds a bean with buildShopInfoRequest or
 * buildSaveShopRequest, which records the choice in operation, then passes it to sendRequest,
 * which picks the request from that field. The build call must therefore come before sendRequest,
 * and when two builds run the later one decides. Uploads bypass operation and go straight through
 * sendUploadRequest.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.bean.MerchantRegist3Param;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.api.ShopManageRequestApi;
import io.dcloud.H53DA2BA2.mvp.contract.ShopManageContract;

/**
 * Requests of SuperMarketStoreManageActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ShopManagePresenter extends BasePresenter<ShopManageContract.View> {

    /**
     * Created once in the constructor and shared by all three requests.
     */
    private final ShopManageRequestApi model;

    /**
     * The request a params builder was last called for.
     */
    private String operation;

    public ShopManagePresenter() {
        model = new ShopManageRequestApi();
    }

    //超市发送店铺信息
    private void sendRequestShopInfo(JsonRequestBean bean, final int type) {
        subscribe(model.sendRequestShopInfo(bean), new ResponseObserver<MarketShopInfo>(this, type) {
            @Override
            public void onSuccess(MarketShopInfo result) {
                view.onShopInfoResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only the error path calls onRequestDone; on success the view hears through
                // onShopInfoResult instead.
                view.onRequestDone(type);
            }
        });
    }

    //超市发送保存店铺
    private void sendRequestSaveShop(JsonRequestBean bean, final int type) {
        subscribe(model.sendRequestSaveShop(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onSaveShopResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestDone(type);
            }
        });
    }

    /**
     * One entry for several requests: the params builder called for it picks the request.
     */
    public void sendRequest(JsonRequestBean bean, int type) {
        // Any other value, including null when no builder has run yet, falls through to the save
        // request. For example, buildShopInfoRequest then sendRequest runs sendRequestShopInfo,
        // while calling sendRequest with no builder first runs sendRequestSaveShop.
        if ("sendRequestShopInfo".equals(operation)) {
            sendRequestShopInfo(bean, type);
        } else {
            sendRequestSaveShop(bean, type);
        }
    }

    //单个文件上传
    public void sendUploadRequest(UploadingPictures uploadingPictures, final String mPhotoFlag, final int type) {
        subscribe(model.sendUploadRequest(uploadingPictures), new ResponseObserver<XQUploadImg>(this, type) {
            @Override
            public void onSuccess(XQUploadImg result) {
                // mPhotoFlag is passed back unchanged so the view can match the result to the flag
                // the caller sent.
                view.onUploadImgResult(result, type, mPhotoFlag);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestDone(type);
            }
        });
    }

    public JsonRequestBean buildShopInfoRequest() {
        // Sets operation as a side effect; the returned bean carries no params.
        operation = "sendRequestShopInfo";
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }

    public JsonRequestBean buildSaveShopRequest(MerchantRegist3Param param) {
        operation = "sendRequestSaveShop";
        return RequestBodies.fromObject(param);
    }

    /**
     * Leaves operation untouched; its result is meant for sendUploadRequest, not sendRequest.
     */
    public UploadingPictures buildUploadImageRequest(String userName, UploadFile uploadFile) {
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(userName);
        uploadingPictures.setUploadFile(uploadFile);
        return uploadingPictures;
    }
}
