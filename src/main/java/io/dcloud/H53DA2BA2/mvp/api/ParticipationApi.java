/*
 * Loads the two lists a participation screen draws on, activities and fresh goods. Both are typed
 * XQFreshListResult, so their replies can be handled alike.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.XQFreshListResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ParticipationPresenter.
 */
public class ParticipationApi {

    //查询活动列表
    public Observable<XQFreshListResult> getActivityList(JsonRequestBean jsonRequestBean) {
        // Same result type as NewHomeApi.requestActivityList, though the ApiConstant entry
        // differs.
        return RequestFactory.getParams(
                ApiConstant.查询活动列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(XQFreshListResult.class);
    }

    //查询生鲜列表
    public Observable<XQFreshListResult> loadFreshList(JsonRequestBean jsonRequestBean) {
        // Only the ApiConstant entry separates this from getActivityList.
        return RequestFactory.getParams(
                ApiConstant.查询生鲜列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(XQFreshListResult.class);
    }
}
