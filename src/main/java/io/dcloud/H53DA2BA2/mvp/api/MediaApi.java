/*
 * Builds the app's two media requests, a multipart upload of one video file and a parameter post
 * that publishes text with images, and returns each as an RxJava Observable of the parsed
 * response.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.XQUploadVideo;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;

public class MediaApi {

    /**
     * 上传单个视频
     */
    public io.reactivex.Observable<XQUploadVideo> uploadVideo(UploadingPictures bean) {
        return RequestFactory.upload(ApiConstant.上传单个视频.getAuthorUrl(), bean)
                .addFile(bean.getUploadFile())
                .addParams(DataUtil.parseMap(GsonUtils.toJson(bean)))
                .execute(XQUploadVideo.class);
    }

    /**
     * 发布图文
     */
    public io.reactivex.Observable<Base> publishGraphic(JsonRequestBean bean) {
        return RequestFactory.postParams(ApiConstant.发布图文.getAuthorUrl(), bean).execute(Base.class);
    }
}
