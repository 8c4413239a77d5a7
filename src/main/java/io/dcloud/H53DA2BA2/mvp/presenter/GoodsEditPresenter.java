/*
 * Loads, categorizes, uploads images for and saves a supermarket goods item through one
 * GoodsEditApi built in the constructor. Details and save share the single public execute entry:
 * createDetailsRequest or createSaveRequest records its choice in operation, and execute reads it,
 * so a builder must be called before execute and builders for different requests must not
 * interleave with their execute calls. Category and image upload have their own public methods
 * that leave operation alone. Each result goes to the view with the int type the caller passed in.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.bean.QueryGoodsDetailsRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.GoodsEditApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.GoodsEditContract;
import java.util.List;

/**
 * Requests of MarketEditGoodsActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class GoodsEditPresenter extends BasePresenter<GoodsEditContract.GoodsEditView> {

    private final GoodsEditApi model;

    /**
     * The request a params builder was last called for.
     */
    private String operation;

    public GoodsEditPresenter() {
        model = new GoodsEditApi();
    }

    //超市详情
    private void executeDetails(JsonRequestBean bean, final int type) {
        subscribe(model.executeDetails(bean), new ResponseObserver<QueryGoodsDetailsRs>(this, type) {
            @Override
            public void onSuccess(QueryGoodsDetailsRs result) {
                view.onGoodsDetailsResult(result, type);
            }
        });
    }

    //超市保存
    private void executeSave(JsonRequestBean bean, final int type) {
        subscribe(model.executeSave(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onUpdateResult(result, type);
            }
        });
    }

    /**
     * One entry for several requests: the params builder called for it picks the request.
     */
    public void execute(JsonRequestBean bean, int type) {
        // Only the exact string executeDetails selects the details query; any other value,
        // including null when no builder has run yet, falls through to save.
        if ("executeDetails".equals(operation)) {
            executeDetails(bean, type);
        } else {
            executeSave(bean, type);
        }
    }

    //超市分类
    public void requestCategory(JsonRequestBean bean, final int type) {
        subscribe(model.requestCategory(bean), new ResponseObserver<CSGoodsCategoryRs>(this, type) {
            @Override
            public void onSuccess(CSGoodsCategoryRs result) {
                view.onCategoryResult(result, type);
            }
        });
    }

    //多文件上传
    public void submitImages(List<UploadFile> files, final List<String> imgsUrls, final List<Attachments> attachmentsList, final int type, final int goodFlag) {
        subscribe(model.submitImages(files), new ResponseObserver<UploadImgList>(this, type) {
            @Override
            public void onSuccess(UploadImgList result) {
                // imgsUrls, attachmentsList and goodFlag are not sent; the callback holds them and
                // hands them back with the upload result.
                view.onUploadImgResult(result, imgsUrls, attachmentsList, type, goodFlag);
            }
        });
    }

    public JsonRequestBean createDetailsRequest(String spuId, String param2) {
        operation = "executeDetails";
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("spuId", spuId);
        bean.addParams("goodsId", param2);
        return bean;
    }

    /**
     * Returns an empty bean and does not touch operation, so a following execute still runs
     * whichever request was last built.
     */
    public JsonRequestBean createCategoryRequest() {
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }

    public List<UploadFile> uploadFiles(List<UploadFile> files) {
        // Returns the same list reference it was given, not a copy.
        return files;
    }

    public JsonRequestBean createSaveRequest(String saveBody) {
        // Setting operation here is what makes the next execute call save rather than query
        // details; the body is the JSON string converted by RequestBodies.fromJson.
        operation = "executeSave";
        return RequestBodies.fromJson(saveBody);
    }
}
