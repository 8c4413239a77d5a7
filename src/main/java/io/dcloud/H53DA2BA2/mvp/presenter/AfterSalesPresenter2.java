/*
 * Drives the after-sale list, state updates, receipt confirmation and image upload for one view
 * through AfterSalesApi2. Callers build a request with one of the builders, which either parse a
 * JSON string through RequestBodies.fromJson or add named params. They then pass it to the
 * matching request method and read the outcome on the view. Every error path calls super.onError,
 * then onLoadFailed and onRequestError with the caller's type. Each success path calls two view
 * methods, except the upload, which calls one.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.AfterSaleRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.AfterSalesApi2;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.AfterSalesContract2;
import java.util.List;

/**
 * Requests of AfterSalesServiceFragment, CosmeticRefundManageFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class AfterSalesPresenter2 extends BasePresenter<AfterSalesContract2.View> {

    private final AfterSalesApi2 model;

    public AfterSalesPresenter2() {
        model = new AfterSalesApi2();
    }

    //化妆品查询售后销售列表
    public void loadAfterSaleList(JsonRequestBean bean, final int type) {
        // loadAfterSaleList and getAfterSaleList differ only in the AfterSalesApi2 call they
        // subscribe to. Both report first to showAfterSales, then to onAfterSaleList.
        subscribe(model.loadAfterSaleList(bean), new ResponseObserver<AfterSaleRs>(this, type) {
            @Override
            public void onSuccess(AfterSaleRs result) {
                view.showAfterSales(result, type);
                view.onAfterSaleList(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
                view.onRequestError(type);
            }
        });
    }

    //化妆品更新售后销售状态
    public void updateAfterSaleState(JsonRequestBean bean, final int type) {
        // The reply is typed as Base, and showUpdateResult receives it before onStateUpdated.
        subscribe(model.updateAfterSaleState(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.showUpdateResult(result, type);
                view.onStateUpdated(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
                view.onRequestError(type);
            }
        });
    }

    //化妆品确认收货
    public void confirmReceipt(JsonRequestBean bean, final int type) {
        // Receipt confirmation also replies with a Base, and it reaches showOperateResult before
        // onReceiptResult.
        subscribe(model.confirmReceipt(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.showOperateResult(result, type);
                view.onReceiptResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
                view.onRequestError(type);
            }
        });
    }

    //多文件上传
    public void uploadImages(List<UploadFile> files, final List<String> newSelectedImages, final Object arg2, final int type, final int position) {
        // newSelectedImages, arg2 and position are not part of the upload. They are only captured
        // here and passed back unchanged to the view together with the upload result.
        subscribe(model.uploadImages(files), new ResponseObserver<UploadImgList>(this, type) {
            @Override
            public void onSuccess(UploadImgList result) {
                // arg2 is cast to List<Attachments> without a check. A value that is not a List
                // throws ClassCastException inside onSuccess. A List holding other element types
                // fails only when the view reads an element.
                view.onImagesUploaded(result, newSelectedImages, (List<Attachments>) arg2, type, position);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
                view.onRequestError(type);
            }
        });
    }

    //化妆品查询售后销售列表
    public void getAfterSaleList(JsonRequestBean bean, final int type) {
        subscribe(model.getAfterSaleList(bean), new ResponseObserver<AfterSaleRs>(this, type) {
            @Override
            public void onSuccess(AfterSaleRs result) {
                view.showAfterSales(result, type);
                view.onAfterSaleList(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
                view.onRequestError(type);
            }
        });
    }

    /**
     * buildListBody and buildStateBody both delegate to RequestBodies.fromJson, so every request
     * field comes from the JSON string and nothing is added here.
     */
    public JsonRequestBean buildListBody(String json) {
        return RequestBodies.fromJson(json);
    }

    public JsonRequestBean buildStateBody(String json) {
        return RequestBodies.fromJson(json);
    }

    /**
     * buildReceiptParams and buildReceiptRequest fill the same four keys in the same order. param1
     * or explain goes to explain, param2 to isReceive, id to id, and param4 to receiveImageUrl.
     */
    public JsonRequestBean buildReceiptParams(String param1, String param2, String id, String param4) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("explain", param1);
        bean.addParams("isReceive", param2);
        bean.addParams("id", id);
        bean.addParams("receiveImageUrl", param4);
        return bean;
    }

    /**
     * Returns the given list itself with no copy made, so later changes to it also show in the
     * list handed to uploadImages.
     */
    public List<UploadFile> buildUploadParts(List<UploadFile> uploadFiles) {
        return uploadFiles;
    }

    /**
     * Sends status alone. For example, buildListRequest("1") yields a bean holding status=1 and no
     * other key.
     */
    public JsonRequestBean buildListRequest(String param1) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("status", param1);
        return bean;
    }

    /**
     * The single key is orderAfterSaleId, not the id key used by the receipt builders.
     */
    public JsonRequestBean buildStateRequest(String param1) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderAfterSaleId", param1);
        return bean;
    }

    public JsonRequestBean buildReceiptRequest(String explain, String param2, String id, String param4) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("explain", explain);
        bean.addParams("isReceive", param2);
        bean.addParams("id", id);
        bean.addParams("receiveImageUrl", param4);
        return bean;
    }
}
