/*
 * Two request wrappers that hold no state and follow one pattern: take an ApiConstant URL from
 * getAuthorUrl, build the request with RequestFactory, and let execute decode the response into
 * the class it is given.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.ViewArticlesListResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

public class ArticleVideoApi {

    //视频和文章列表
    public Observable<ViewArticlesListResult> queryVideoArticleList(JsonRequestBean jsonRequestBean){
        return RequestFactory.getParams(
                ApiConstant.视频和文章列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(ViewArticlesListResult.class);
    }

    //删除文章或视频
    public Observable<Base> deleteArticleOrVideo(String id){
        // Unlike the list query, the id goes to getPath as a bare string, not inside a request
        // bean.
        return RequestFactory.getPath(
                ApiConstant.删除发布文章或者视频.getAuthorUrl(),
                id)
                .execute(Base.class);
    }
}
