/*
 * Fetches one order's details as an Observable of OrderDetails through a single stateless method.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.OrderDetails;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of OrderDetailsPresenter.
 */
public class OrderDetailsApi {

    //查询订单详情
    public Observable<OrderDetails> loadOrderDetails(JsonRequestBean jsonRequestBean) {
        // Whatever identifies the order must already be in the bean, because this method adds
        // nothing to it.
        return RequestFactory.getParams(
                ApiConstant.查询订单详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(OrderDetails.class);
    }
}
