/*
 * Fetches the activity list for ApiConstant.享七生鲜活动列表: the bean is passed to
 * RequestFactory.getParams, and execute decodes the reply into XQFreshListResult, emitted through
 * an Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.XQFreshListResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

public class FreshActivityApi {

    //享七生鲜活动列表
    public Observable<XQFreshListResult> queryFreshActivityList(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.享七生鲜活动列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(XQFreshListResult.class);
    }
}
