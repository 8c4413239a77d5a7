/*
 * Fetches an employee's order details as an Observable through one method, with no fields.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.CosmeticOrderDetails;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of OrderDetailsPresenter3.
 */
public class OrderDetailsApi3 {

    //中商员工订单详情
    public Observable<CosmeticOrderDetails> requestOrderDetails(JsonRequestBean jsonRequestBean) {
        // Typed as CosmeticOrderDetails, the same type OrderDetailsApi4.getOrderDetails uses,
        // though the ApiConstant entries differ.
        return RequestFactory.getParams(
                ApiConstant.中商员工订单详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(CosmeticOrderDetails.class);
    }
}
