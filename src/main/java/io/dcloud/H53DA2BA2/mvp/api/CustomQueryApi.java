/*
 * Sends a custom supermarket query and returns ReconciliationRs as an Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.ReconciliationRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of CustomQueryPresenter.
 */
public class CustomQueryApi {

    //自定义查询超市发送
    public Observable<ReconciliationRs> send(JsonRequestBean jsonRequestBean) {
        // Although this is a query, it posts JSON instead of using getParams.
        return RequestFactory.postJson(
                ApiConstant.自定义查询超市发送.getAuthorUrl(),
                jsonRequestBean)
                .execute(ReconciliationRs.class);
    }
}
