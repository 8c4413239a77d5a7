/*
 * Uploads a video and publishes a post through one MediaApi instance. uploadVideo sends an
 * UploadingPictures made by buildUploadParams and passes the XQUploadVideo result to
 * onVideoUploaded. publishVideo sends the bean from buildPublishParams and passes the Base result
 * to onPublishResult. Both observers call handleState after the base onResponse only for
 * requestCode 1, and neither reports a failure to the view beyond the base onError.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.ReleaseVideoContract;
import io.dcloud.H53DA2BA2.bean.XQUploadVideo;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.MediaApi;

public class ReleaseVideoPresenter extends BasePresenter<ReleaseVideoContract.ReleaseVideoView> {
    /**
     * Both the video upload and the post go through this one instance.
     */
    private final MediaApi model = new MediaApi();

    public void uploadVideo(UploadingPictures uploadingPictures, final int requestCode) {
        // The video travels in an UploadingPictures bean, the same type the picture uploads in the
        // other presenters use.
        subscribe(model.uploadVideo(uploadingPictures), new ResponseObserver<XQUploadVideo>(this, requestCode) {
            @Override
            public void onSuccess(XQUploadVideo xqUploadVideo) {
                view.onVideoUploaded(xqUploadVideo, requestCode);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                if (1 == requestCode) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public UploadingPictures buildUploadParams(String submit, UploadFile uploadVideo) {
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(submit);
        uploadingPictures.setUploadFile(uploadVideo);
        return uploadingPictures;
    }

    public void publishVideo(JsonRequestBean jsonRequestBean, final int requestCode) {
        // The post is sent through publishGraphic with the bean from buildPublishParams.
        subscribe(model.publishGraphic(jsonRequestBean), new ResponseObserver<Base>(this, requestCode) {
            @Override
            public void onSuccess(Base baseResult) {
                view.onPublishResult(baseResult, requestCode);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                if (1 == requestCode) {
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
     * Every value goes through addPostParams rather than addParams, and shopType is fixed at "1"
     * rather than taken as a parameter.
     */
    public JsonRequestBean buildPublishParams(String title, String summary, String content, String homePic,
                                            String topicType, String nickName) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addPostParams("title", title);
        jsonRequestBean.addPostParams("summary", summary);
        jsonRequestBean.addPostParams("content", content);
        jsonRequestBean.addPostParams("homePic", homePic);
        jsonRequestBean.addPostParams("topicType", topicType);
        jsonRequestBean.addPostParams("nickName", nickName);
        jsonRequestBean.addPostParams("shopType", "1");
        return jsonRequestBean;
    }
}
