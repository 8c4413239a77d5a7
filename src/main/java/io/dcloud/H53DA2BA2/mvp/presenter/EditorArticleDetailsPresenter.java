/*
 * Loads the comment list for the article details screen through VideoArticleCommentApi. load
 * subscribes with a ResponseObserver that carries the caller's type code. On success it passes the
 * list to two view callbacks in turn, on error it reports onLoadFailed, and it runs handleState
 * only when the code is 1. loadComments and buildCommentParams only forward to load and
 * buildCommentList.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.EditorArticleDetailsContract;
import io.dcloud.H53DA2BA2.mvp.api.VideoArticleCommentApi;
import io.dcloud.H53DA2BA2.bean.CommentListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

/**
 * 文章详情界面评论列表的控制层
 */
public class EditorArticleDetailsPresenter extends BasePresenter<EditorArticleDetailsContract.EditorArticleDetailsView> {

    /**
     * One VideoArticleCommentApi is created with the presenter and used for every load.
     */
    private final VideoArticleCommentApi commentModel=new VideoArticleCommentApi();

    //获取文章评论列表
    public void load(JsonRequestBean bean,final int type){
        // type is echoed to each view callback, and a type of 1 also turns on handleState.
        subscribe(commentModel.queryCommentList(bean), new ResponseObserver<CommentListResult>(this,type) {
            @Override
            public void onSuccess(CommentListResult result) {
                // showComments runs before onCommentsLoaded, and both get the same result and
                // type.
                view.showComments(result,type);
                view.onCommentsLoaded(result,type);
            }

            @Override
            public void onResponse(ResponseModel value) {
                super.onResponse(value);
                if(1 == type){
                    handleState(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Unlike the upload presenters, the failure carries the request's own type rather
                // than 1.
                view.onLoadFailed(type);
            }
        });
    }

    /**
     * userId goes under zanUserId, articleId under refId and the string type under cmtType. This
     * type is separate from the int type that load passes to the view.
     */
    public JsonRequestBean buildCommentList(String userId,String articleId,String type){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("zanUserId",userId);
        jsonRequestBean.addParams("refId",articleId);
        jsonRequestBean.addParams("cmtType",type);
        return jsonRequestBean;
    }

    /**
     * The video details screen loads the same comment list under these names.
     */
    public void loadComments(JsonRequestBean bean, int type) {
        load(bean, type);
    }

    public JsonRequestBean buildCommentParams(String userId, String articleId, String type) {
        return buildCommentList(userId, articleId, type);
    }
}
