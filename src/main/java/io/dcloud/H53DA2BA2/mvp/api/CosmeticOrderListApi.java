/*
 * Lists cosmetics orders and acts on them: submitting express details, rejecting and accepting.
 * The list uses getParams and yields SupermarketOrderRs, a result type shared with the supermarket
 * module. Each action posts JSON and yields a bare Base.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of CosmeticOrderListPresenter.
 */
public class CosmeticOrderListApi {

    //化妆品查询订单列表
    public Observable<SupermarketOrderRs> getOrderList(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.化妆品查询订单列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(SupermarketOrderRs.class);
    }

    //化妆品提交快递信息
    public Observable<Base> submitExpressInfo(JsonRequestBean jsonRequestBean) {
        // Posts the express details as JSON to 化妆品提交快递信息.
        return RequestFactory.postJson(
                ApiConstant.化妆品提交快递信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //化妆品拒绝订单
    public Observable<Base> rejectOrder(JsonRequestBean jsonRequestBean) {
        // rejectOrder and acceptOrder differ only in their entry. Both need the order named in the
        // caller's bean.
        return RequestFactory.postJson(
                ApiConstant.化妆品拒绝订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //化妆品接订单
    public Observable<Base> acceptOrder(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.化妆品接订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }
}
