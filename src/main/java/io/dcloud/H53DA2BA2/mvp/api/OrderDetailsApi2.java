/*
 * Offers two detail reads that both resolve to ZSReconcDetailsRs, so one presenter can handle
 * either reply with the same code.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.ZSReconcDetailsRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of OrderDetailsPresenter2.
 */
public class OrderDetailsApi2 {

    //中商查询订单详情
    public Observable<ZSReconcDetailsRs> getOrderDetails(JsonRequestBean jsonRequestBean) {
        // This is the query variant, keyed by its own ApiConstant entry.
        return RequestFactory.getParams(
                ApiConstant.中商查询订单详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(ZSReconcDetailsRs.class);
    }

    //中商订单详情
    public Observable<ZSReconcDetailsRs> request(JsonRequestBean jsonRequestBean) {
        // It has the same result type and getParams path as getOrderDetails. Only the ApiConstant
        // entry differs, so the caller decides which endpoint to use by choosing the method.
        return RequestFactory.getParams(
                ApiConstant.中商订单详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(ZSReconcDetailsRs.class);
    }
}
