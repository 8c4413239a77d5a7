/*
 * Wraps one comment-list request: the JsonRequestBean and the URL from ApiConstant.视频或者文章评论列表 go
 * through RequestFactory.getParams, and execute decodes the reply into CommentListResult inside an
 * Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.CommentListResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

public class ArticleCommentApi {

    //视频或者文章评论列表
    public Observable<CommentListResult> queryCommentList(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.视频或者文章评论列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(CommentListResult.class);
    }
}
