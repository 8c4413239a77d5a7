/*
 * Sends an article update and returns the reply as an Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.ViewArticlesListResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ArticleListPresenter.
 */
public class ArticleListApi {

    //更新文章
    public Observable<ViewArticlesListResult> updateArticle(JsonRequestBean jsonRequestBean) {
        // Although this posts an update, execute is given ViewArticlesListResult rather than a
        // plain result type.
        return RequestFactory.postJson(
                ApiConstant.更新文章.getAuthorUrl(),
                jsonRequestBean)
                .execute(ViewArticlesListResult.class);
    }
}
