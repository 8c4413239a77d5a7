/*
 * Answers the security settings screen with three lookups. Each builds a getParams request from
 * the caller's bean and returns its own Observable. The three result types differ, so each reply
 * needs its own handling.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of SecuritySettingPresenter.
 */
public class SecuritySettingApi {

    //查询按用户
    public Observable<UserCardInfoResult> queryByUserId(JsonRequestBean jsonRequestBean) {
        // The user lookup is typed UserCardInfoResult.
        return RequestFactory.getParams(
                ApiConstant.查询按用户.getAuthorUrl(),
                jsonRequestBean)
                .execute(UserCardInfoResult.class);
    }

    //查询按用户名称
    public Observable<BaseResult> queryByUserName(JsonRequestBean jsonRequestBean) {
        // The name lookup is typed only as BaseResult.
        return RequestFactory.getParams(
                ApiConstant.查询按用户名称.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //查询按店铺
    public Observable<BusinessAdministrator> queryByShopId(JsonRequestBean jsonRequestBean) {
        // The shop lookup is typed BusinessAdministrator.
        return RequestFactory.getParams(
                ApiConstant.查询按店铺.getAuthorUrl(),
                jsonRequestBean)
                .execute(BusinessAdministrator.class);
    }
}
