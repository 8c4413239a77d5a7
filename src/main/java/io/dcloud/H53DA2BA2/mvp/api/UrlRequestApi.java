/*
 * Combines a fixed single-file upload with a POST to any URL the caller passes. The upload always
 * targets the single-file endpoint, while postToUrl takes its address from the caller and parses
 * the reply into Base.
 */
package io.dcloud.H53DA2BA2.mvp.api;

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
 * url地址直接访问
 */
public class UrlRequestApi {

    //上传单个文件
    public io.reactivex.Observable<XQUploadImg> uploadFile(UploadingPictures uploadingPictures) {
        // The bean is both the upload source and, via a Gson round-trip into a map, the parameter
        // set sent with the file.
        UploadRequest uploadRequest = RequestFactory.upload(ApiConstant.单个文件上传.getAuthorUrl(),uploadingPictures);
        return uploadRequest
                .addFile(uploadingPictures.getUploadFile())
                .addParams(DataUtil.parseMap(GsonUtils.toJson(uploadingPictures))).execute(XQUploadImg.class);
    }

    /**
     * The request goes to authorUrl exactly as passed; no ApiConstant entry is involved.
     */
    public io.reactivex.Observable<Base> postToUrl(JsonRequestBean jsonRequestBean,String authorUrl){
        return  RequestFactory.postParams(authorUrl,jsonRequestBean).execute(Base.class);
    }
}
