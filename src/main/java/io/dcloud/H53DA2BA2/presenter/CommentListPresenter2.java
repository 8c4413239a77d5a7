package io.dcloud.H53DA2BA2.presenter;

import io.dcloud.H53DA2BA2.bean.CommentListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ArticleCommentApi;
import io.dcloud.H53DA2BA2.mvp.contract.CommentListContract;

/**
 * Presenter for a comment list. status comes back to the view with the result.
 */
public class CommentListPresenter2 extends BasePresenter<CommentListContract.Callback> {

    private final ArticleCommentApi model = new ArticleCommentApi();

    public void loadComments(JsonRequestBean bean, final int status) {
        subscribe(model.queryCommentList(bean), new ResponseObserver<CommentListResult>(this, status) {


            @Override
            public void onSuccess(CommentListResult result) {
                view.onCommentList(result, status);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                // Only status 1 passes the raw response to handleState.
                if (status == 1) {
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * All three values are added as given; nothing here checks them for null or empty.
     */
    public JsonRequestBean buildCommentRequest(String zanUserId, String refId, String cmtType) {
        JsonRequestBean bean=new JsonRequestBean();
        bean.addParams("zanUserId",zanUserId);
        bean.addParams("refId",refId);
        bean.addParams("cmtType",cmtType);
        return bean;
    }
}
