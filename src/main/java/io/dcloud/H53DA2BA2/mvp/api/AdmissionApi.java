/*
 * Wraps the merchant admission endpoints as RxJava Observables built through RequestFactory:
 * submitting an application by POST, uploading one picture as a multipart request, and querying
 * the stored application by GET. The class holds no state, so each call builds its own request
 * from an ApiConstant entry's author URL and the bean it is given.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.dcloud.H53DA2BA2.libbasic.network.request.UploadRequest;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;

/**
 * 商家入驻
 */
public class AdmissionApi {

    /**
     * Posts the bean to the admission endpoint; the reply is parsed only into Base, so only its
     * generic fields are read.
     */
    public io.reactivex.Observable<Base> submitAdmission(JsonRequestBean jsonRequestBean){
        return  RequestFactory.postParams(ApiConstant.商家入驻.getAuthorUrl(),jsonRequestBean).execute(Base.class);
    }

    /**
     * 上传图片
     */
    public io.reactivex.Observable<XQUploadImg> uploadFile(UploadingPictures uploadingPictures) {
        // The same bean feeds the upload request and, after a Gson round-trip into a map, its
        // parameters, so its serialized fields are sent beside the file from getUploadFile.
        UploadRequest uploadRequest = RequestFactory.upload(ApiConstant.单个文件上传.getAuthorUrl(),uploadingPictures);
        return uploadRequest
                .addFile(uploadingPictures.getUploadFile())
                .addParams(DataUtil.parseMap(GsonUtils.toJson(uploadingPictures))).execute(XQUploadImg.class);
    }

    /**
     * 查询入驻信息
     */
    public io.reactivex.Observable<AdmissionAuditResult> queryAdmissionInfo(JsonRequestBean requestBean){
        // Sends the bean as GET parameters and parses the reply into AdmissionAuditResult.
        return RequestFactory.getParams(ApiConstant.查询商家入驻信息.getAuthorUrl(),requestBean)
                .execute(AdmissionAuditResult.class);
    }
}
