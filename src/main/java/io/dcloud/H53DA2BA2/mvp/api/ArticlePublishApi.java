/*
 * Publishes an article by POST and uploads its pictures, each method returning an Observable of
 * the parsed reply. The upload uses the same single-file endpoint and parameter building as the
 * other upload helpers in this package.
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
 * 发布图文
 */
public class ArticlePublishApi {


    /**
     * Posts the bean to the article publish endpoint and parses the reply into Base, so only the
     * generic fields of the response are read.
     */
    public io.reactivex.Observable<Base> publishArticle(JsonRequestBean jsonRequestBean){
        return  RequestFactory.postParams(ApiConstant.发布图文.getAuthorUrl(),jsonRequestBean).execute(Base.class);
    }

    /**
     * Attaches the bean's upload file, then its Gson-serialized fields as a parameter map.
     */
    public io.reactivex.Observable<XQUploadImg> uploadFile(UploadingPictures uploadingPictures) {
        UploadRequest uploadRequest = RequestFactory.upload(ApiConstant.单个文件上传.getAuthorUrl(),uploadingPictures);
        return uploadRequest
                .addFile(uploadingPictures.getUploadFile())
                .addParams(DataUtil.parseMap(GsonUtils.toJson(uploadingPictures))).execute(XQUploadImg.class);
    }
}
