/*
 * Fetches reconciliation details as an Observable through a single stateless method.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.ZSReconcDetailsRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ReconciliationDetailsPresenter.
 */
public class ReconciliationDetailsApi {

    //中商查询对账详情
    public Observable<ZSReconcDetailsRs> getReconcDetails(JsonRequestBean jsonRequestBean) {
        // Typed ZSReconcDetailsRs, the same type both OrderDetailsApi2 methods return, so one
        // reply model serves both screens.
        return RequestFactory.getParams(
                ApiConstant.中商查询对账详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(ZSReconcDetailsRs.class);
    }
}
