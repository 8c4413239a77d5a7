/*
 * Presenter that loads a comment list through ArticleCommentApi and hands the result to the view
 * along with the caller's status. buildCommentList assembles the three request parameters, and a
 * status of 1 also sends the raw response to handleState.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.CommentListContract;
import io.dcloud.H53DA2BA2.bean.CommentListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ArticleCommentApi;

public class CommentListPresenter extends BasePresenter<CommentListContract.CommentListView> {

    /**
     * Single api instance created with the presenter.
     */
    private final ArticleCommentApi model = new ArticleCommentApi();

    public void load(JsonRequestBean bean, final int status) {
        // status is passed both into the observer and back to view.showComments, so the view can
        // match a result to its request.
        subscribe(model.queryCommentList(bean), new ResponseObserver<CommentListResult>(this, status) {


            @Override
            public void onSuccess(CommentListResult result) {
                view.showComments(result, status);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                // Only status 1 triggers handleState, and only after the base observer's
                // onResponse has run.
                if (status == 1) {
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors are left to the base observer; the view is not notified here.
                super.onError(throwable);
            }
        });
    }

    /**
     * All three values are added as given, with no emptiness check, unlike topicType in the
     * article list bean.
     */
    public JsonRequestBean buildCommentList(String zanUserId, String refId, String cmtType) {
        JsonRequestBean bean=new JsonRequestBean();
        bean.addParams("zanUserId",zanUserId);
        bean.addParams("refId",refId);
        bean.addParams("cmtType",cmtType);
        return bean;
    }
}
