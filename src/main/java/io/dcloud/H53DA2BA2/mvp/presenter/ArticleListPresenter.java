/*
 * Presenter for the personal-centre article and video list screen. It builds request beans and
 * subscribes three api calls: querying the list, deleting an item by mark, and updating an
 * article. Each result goes to the attached view together with the caller's type. That same type
 * is passed into each ResponseObserver, so the view can tell which request answered. For the query
 * and delete calls, a type of 1 also sends the raw response to handleState.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.api.ArticleListApi;
import io.dcloud.H53DA2BA2.mvp.contract.DiscoveryContract;
import android.text.TextUtils;

import io.dcloud.H53DA2BA2.mvp.api.ArticleVideoApi;
import io.dcloud.H53DA2BA2.bean.ViewArticlesListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

/**
 * 个人中心—文章视频列表界面的控制层
 */
public class ArticleListPresenter extends BasePresenter<DiscoveryContract.ArticleListView> {

    /**
     * Api instance used by the list query and the delete call, created once with the presenter.
     */
    private final ArticleVideoApi articleModel=new ArticleVideoApi();

    //查询图文视频列表
    public void loadArticleList(JsonRequestBean bean,final int type){
        // On success the same result goes to the view twice, with onArticleListResult first and
        // then onArticleListLoaded.
        subscribe(articleModel.queryVideoArticleList(bean), new ResponseObserver<ViewArticlesListResult>(this,type) {
            @Override
            public void onSuccess(ViewArticlesListResult result) {
                view.onArticleListResult(result,type);
                view.onArticleListLoaded(result,type);
            }

            @Override
            public void onResponse(ResponseModel value) {
                // The base observer's response handling runs first, and handleState is reached
                // only when type is 1; any other type skips it.
                super.onResponse(value);
                if(1 == type){
                    handleState(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors go only to the base observer, so the view gets no callback from this
                // call.
                super.onError(e);
            }
        });
    }

    /**
     * topicType is left out whenever TextUtils.isEmpty is true, and rows is always "10". For
     * example, ("", "12", "1") yields shopId=12, page=1 and rows=10 with no topicType; userId is
     * sent under the key shopId.
     */
    public JsonRequestBean buildArticleListBean(String topicType,String userId,String page){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        if(!TextUtils.isEmpty(topicType)){
            jsonRequestBean.addParams("topicType",topicType);
        }
        jsonRequestBean.addParams("shopId",userId);
        jsonRequestBean.addParams("page",page);
        jsonRequestBean.addParams("rows","10");
        return jsonRequestBean;
    }

    //删除文章和视频
    public void loadArticleBase(String mark,final int type){
        // The mark string goes straight to the api rather than through a JsonRequestBean.
        subscribe(articleModel.deleteArticleOrVideo(mark), new ResponseObserver<Base>(this,type) {
            @Override
            public void onSuccess(Base base) {
                view.onDeleteResult(base,type);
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
            }
        });
    }

    //删除参数，原样返回
    public String identity(String mark){
        // Returns the argument unchanged.
        return mark;
    }

    /**
     * Second api instance, used only by updateArticle.
     */
    private final ArticleListApi requestModel = new ArticleListApi();

    //更新文章
    public void updateArticle(JsonRequestBean bean, final int type) {
        subscribe(requestModel.updateArticle(bean), new ResponseObserver<ViewArticlesListResult>(this, type) {
            @Override
            public void onSuccess(ViewArticlesListResult result) {
                // The callback order is the reverse of loadArticleList: onArticleListLoaded comes
                // first here.
                view.onArticleListLoaded(result, type);
                view.onArticleListResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // After base error handling, the view also gets onResult(type). This call has no
                // onResponse override, so handleState is never reached here.
                super.onError(e);
                view.onResult(type);
            }
        });
    }

    /**
     * Builds a bean holding only the id parameter.
     */
    public JsonRequestBean buildArticleBase(String id) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        return bean;
    }
}
