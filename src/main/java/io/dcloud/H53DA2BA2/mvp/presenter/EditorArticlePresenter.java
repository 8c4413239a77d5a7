/*
 * Runs the article editor's two network calls: builders assemble the request objects, and upload
 * and publish pass them to ArticlePublishApi through the inherited subscribe. Each call uses an
 * anonymous ResponseObserver that routes the outcome to methods on the inherited view field.
 * Images go through buildUpload then upload, and the article goes through buildPublish then
 * publish. Both calls hand the caller's requestType back to the view unchanged, and they run
 * handleState only when it equals 1.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.EditorArticleContract;
import io.dcloud.H53DA2BA2.mvp.api.ArticlePublishApi;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

public class EditorArticlePresenter extends BasePresenter<EditorArticleContract.EditorArticleView> {

    /**
     * Created once in the constructor and final, so both requests of this presenter go through the
     * same ArticlePublishApi instance.
     */
    private final ArticlePublishApi model;

    public EditorArticlePresenter() {
        model = new ArticlePublishApi();
    }

    /**
     * 上传图片到服务器
     *
     * @param uploadingPictures 待上传图片
     * @param uri               回调时原样返回
     * @param requestType       请求类型，为 1 时处理响应状态
     */
    public void upload(UploadingPictures uploadingPictures, final String uri, final int requestType) {
        // uri is not passed to uploadFile; this observer captures it and hands it back in
        // onImageUploaded along with requestType.
        subscribe(model.uploadFile(uploadingPictures), new ResponseObserver<XQUploadImg>(this, requestType) {
            @Override
            public void onSuccess(XQUploadImg xqUploadImg) {
                view.onImageUploaded(xqUploadImg, requestType, uri);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                // Base response handling runs first, and handleState follows only for requestType
                // 1. With requestType 2, state handling is skipped, but onSuccess still receives
                // 2.
                super.onResponse(responseModel);
                if (1 == requestType) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed upload also sends onLoadFailed(1) to the view. The error path of
                // submitTopic stops at the base handling.
                view.onLoadFailed(1);
            }
        });
    }

    /**
     * 构建上传图片实体类
     *
     * @param userName   上传人
     * @param uploadFile 上传文件
     */
    public UploadingPictures buildUpload(String userName, UploadFile uploadFile) {
        // Only copies the two arguments; neither is checked, so a null userName or uploadFile goes
        // into the request as given.
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(userName);
        uploadingPictures.setUploadFile(uploadFile);
        return uploadingPictures;
    }

    /**
     * 发布商户文章
     *
     * @param jsonRequestBean 请求参数
     * @param requestType     请求类型，为 1 时处理响应状态
     */
    public void publish(JsonRequestBean jsonRequestBean, final int requestType) {
        subscribe(model.publishArticle(jsonRequestBean), new ResponseObserver<Base>(this, requestType) {
            @Override
            public void onSuccess(Base base) {
                view.onPublishResult(base, requestType);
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
                // Only the base handling runs here, so this presenter sends no failure callback to
                // the view when publishing fails.
                super.onError(e);
            }
        });
    }

    /**
     * 构建上传文章内容实体类，摘要使用标题
     *
     * @param title       标题
     * @param content     文章内容，标签样式
     * @param homePic     封面(首页推荐图片)
     * @param topicType   文章类型
     * @param nickName    编辑人
     */
    public JsonRequestBean buildPublish(String title, String content, String homePic, String topicType,
                                          String nickName) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        // Values go in through addPostParams, whereas every other builder in these presenters uses
        // addParams.
        jsonRequestBean.addPostParams("title", title);
        jsonRequestBean.addPostParams("content", content);
        jsonRequestBean.addPostParams("homePic", homePic);
        jsonRequestBean.addPostParams("topicType", topicType);
        // summary repeats the title. For example, a title of "Spring menu" is sent under both the
        // title and summary keys.
        jsonRequestBean.addPostParams("summary", title);
        jsonRequestBean.addPostParams("nickName", nickName);
        // shopType is fixed at "1" for every article this builder makes, and callers have no
        // argument to change it.
        jsonRequestBean.addPostParams("shopType", "1");
        return jsonRequestBean;
    }

}
