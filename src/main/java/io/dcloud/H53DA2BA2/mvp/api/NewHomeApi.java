/*
 * Feeds the new home screen from three separate reads: a notice, an activity list and business
 * figures. Each method wraps one ApiConstant URL and the caller's bean in getParams and returns an
 * Observable. No state is shared, so a screen may start all three in any order.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AppNotice;
import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.bean.XQFreshListResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of NewHomePresenter.
 */
public class NewHomeApi {

    //新首页公告
    public Observable<AppNotice> requestNotice(JsonRequestBean jsonRequestBean) {
        // The notice is typed AppNotice.
        return RequestFactory.getParams(
                ApiConstant.新首页公告.getAuthorUrl(),
                jsonRequestBean)
                .execute(AppNotice.class);
    }

    //活动列表
    public Observable<XQFreshListResult> requestActivityList(JsonRequestBean jsonRequestBean) {
        // Activities share XQFreshListResult with the lists in ParticipationApi.
        return RequestFactory.getParams(
                ApiConstant.活动列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(XQFreshListResult.class);
    }

    //营业数据
    public Observable<BusinessData> requestBusinessData(JsonRequestBean jsonRequestBean) {
        // Business figures are typed BusinessData.
        return RequestFactory.getParams(
                ApiConstant.营业数据.getAuthorUrl(),
                jsonRequestBean)
                .execute(BusinessData.class);
    }
}
