/*
 * Requests the comment list exactly as ArticleCommentApi.queryCommentList does: same ApiConstant
 * entry, getParams with the bean, and CommentListResult as the decoded type. A change to that
 * endpoint therefore affects both classes.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.CommentListResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

public class VideoArticleCommentApi {

    //视频或者文章评论列表
    public Observable<CommentListResult> queryCommentList(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.视频或者文章评论列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(CommentListResult.class);
    }
}
