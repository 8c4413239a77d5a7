/*
 * Uploads one picture through the single-file upload endpoint and returns an Observable of the
 * parsed XQUploadImg reply.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.dcloud.H53DA2BA2.libbasic.network.request.UploadRequest;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;

/**
 * 图片上传
 */
public class PictureUploadApi {

    //上传单个文件
    public io.reactivex.Observable<XQUploadImg> uploadFile(UploadingPictures uploadingPictures) {
        // Builds the upload from the bean, attaches its file, then adds the bean's Gson-serialized
        // fields, turned into a map by DataUtil.parseMap, as request parameters.
        UploadRequest uploadRequest = RequestFactory.upload(ApiConstant.单个文件上传.getAuthorUrl(),uploadingPictures);
        return uploadRequest
                .addFile(uploadingPictures.getUploadFile())
                .addParams(DataUtil.parseMap(GsonUtils.toJson(uploadingPictures))).execute(XQUploadImg.class);
    }
}
