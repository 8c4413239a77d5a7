/*
 * Drives a merchant's entry (admission) flow over AdmissionApi. The builders turn a
 * MerchantEntryParam, a user id, or a user name plus file into request objects. The three request
 * methods subscribe to the matching API call and forward the decoded result to the EntryView. Each
 * request passes its requestType, together with this presenter, to ResponseObserver and echoes it
 * back to the view. Only a requestType of 1 also runs handleState.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.MerchantEntryContract;
import io.dcloud.H53DA2BA2.mvp.api.AdmissionApi;
import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.MerchantEntryParam;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

public class MerchantEntryPresenter extends BasePresenter<MerchantEntryContract.EntryView> {

    /**
     * Set once in the constructor and final, so every request from this presenter goes through the
     * same AdmissionApi instance.
     */
    private final AdmissionApi model;

    public MerchantEntryPresenter() {
        model = new AdmissionApi();
    }

    /**
     * 进驻流程
     *
     * @param jsonRequestBean 请求参数
     * @param requestType     请求类型，为 1 时处理响应状态
     */
    public void submitEntry(JsonRequestBean jsonRequestBean, final int requestType) {
        // The anonymous observer captures requestType, so the value given to the base observer is
        // the same one handed to onEntryResult. A caller that submits with both 0 and 1 can
        // therefore tell which submission a result belongs to.
        subscribe(model.submitAdmission(jsonRequestBean), new ResponseObserver<Base>(this, requestType) {
            @Override
            public void onSuccess(Base base) {
                view.onEntryResult(base, requestType);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                // The base handling always runs first. handleState follows only for requestType 1,
                // so a call made with 2 gets the base handling but skips handleState.
                super.onResponse(responseModel);
                if (1 == requestType) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed submit gets only the base handling.
                super.onError(e);
            }
        });
    }

    /**
     * 构建进驻流程请求参数体
     *
     * @param admissionParam 请求参数bean
     */
    public JsonRequestBean buildEntryParams(MerchantEntryParam admissionParam) {
        // Each getter value is added under a fixed key, and those keys are what go into the
        // request, so renaming a bean field does not change them. Values are added exactly as the
        // getters return them, with no null or format check here.
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("userName", admissionParam.getUserName());
        jsonRequestBean.addParams("mobile", admissionParam.getMobile());
        jsonRequestBean.addParams("shopName", admissionParam.getShopName());
        jsonRequestBean.addParams("address", admissionParam.getAddress());
        jsonRequestBean.addParams("businessCate", admissionParam.getBusinessCate());
        jsonRequestBean.addParams("licensePic", admissionParam.getLicensePic());
        jsonRequestBean.addParams("healthPic", admissionParam.getHealthPic());
        jsonRequestBean.addParams("doorPic", admissionParam.getDoorPic());
        jsonRequestBean.addParams("logoPic", admissionParam.getLogoPic());
        jsonRequestBean.addParams("shopHours", admissionParam.getShopHours());
        jsonRequestBean.addParams("otherService", admissionParam.getOtherService());
        jsonRequestBean.addParams("locationX", admissionParam.getLocationX());
        jsonRequestBean.addParams("locationY", admissionParam.getLocationY());
        jsonRequestBean.addParams("city", admissionParam.getCity());

        return jsonRequestBean;
    }

    /**
     * 上传进驻流程图片
     *
     * @param uploadingPictures 图片
     * @param uri               回调时原样返回
     * @param requestType       请求类型，为 1 时处理响应状态
     */
    public void uploadPicture(UploadingPictures uploadingPictures, final String uri, final int requestType) {
        // uri is never sent; it is only captured and returned unchanged through onImageUploaded,
        // so the view can match each result to the picture that started it.
        subscribe(model.uploadFile(uploadingPictures), new ResponseObserver<XQUploadImg>(this, requestType) {
            @Override
            public void onSuccess(XQUploadImg xqUploadImg) {
                view.onImageUploaded(xqUploadImg, requestType, uri);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                if (1 == requestType) {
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
     * 构建进驻流程上传图片参数体
     *
     * @param userName   上传人
     * @param uploadFile 图片
     */
    public UploadingPictures buildUploadParams(String userName, UploadFile uploadFile) {
        // Stores both values as given, with no checks, so a null name or file reaches the upload
        // unchanged.
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(userName);
        uploadingPictures.setUploadFile(uploadFile);
        return uploadingPictures;
    }

    /**
     * 进驻审核结果
     *
     * @param jsonRequestBean 请求参数
     * @param requestType     请求类型，为 1 时处理响应状态
     */
    public void queryAuditStatus(JsonRequestBean jsonRequestBean, final int requestType) {
        // Works like submitEntry, but the result is typed as AdmissionAuditResult and delivered
        // through onAuditResult.
        subscribe(model.queryAdmissionInfo(jsonRequestBean), new ResponseObserver<AdmissionAuditResult>(this, requestType) {
            @Override
            public void onSuccess(AdmissionAuditResult admissionAuditResult) {
                view.onAuditResult(admissionAuditResult, requestType);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                if (1 == requestType) {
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
     * 构建用户id参数体
     *
     * @param userId 用户id
     */
    public JsonRequestBean buildAuditParams(String userId) {
        // Builds a body with a single key, userId, in the JsonRequestBean form that
        // queryAuditStatus takes.
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("userId",userId);
        return jsonRequestBean;
    }

}
