/*
 * Queries service charges through one stateless method that returns an Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ServiceChargePresenter.
 */
public class ServiceChargeApi {

    //查询服务费用
    public Observable<WriteOffTheTicketResult> queryServiceCharges(JsonRequestBean jsonRequestBean) {
        // Typed WriteOffTheTicketResult, the same type PaymentApi.queryWriteOffTicketInfo returns,
        // though the ApiConstant entries differ.
        return RequestFactory.getParams(
                ApiConstant.查询服务费用.getAuthorUrl(),
                jsonRequestBean)
                .execute(WriteOffTheTicketResult.class);
    }
}
