/*
 * Loads a cosmetics order's details and its logistics through one OrderDetailsApi4, both keyed by
 * the order code. Each query has its own builder and its own success callback, showOrderDetails or
 * showLogistics. Both send errors to onCodeResult with the caller's type, so the view can tell the
 * two failures apart only by type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.CosmeticOrderDetails;
import io.dcloud.H53DA2BA2.bean.OrderLogisticsRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.OrderDetailsApi4;
import io.dcloud.H53DA2BA2.mvp.contract.OrderDetailsContract4;

/**
 * Requests of CosmeticOrderDetailsActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class OrderDetailsPresenter4 extends BasePresenter<OrderDetailsContract4.OrderDetailsView> {

    private final OrderDetailsApi4 model;

    public OrderDetailsPresenter4() {
        model = new OrderDetailsApi4();
    }

    //化妆品查询订单详情
    public void getOrderDetails(JsonRequestBean bean, final int type) {
        subscribe(model.getOrderDetails(bean), new ResponseObserver<CosmeticOrderDetails>(this, type) {
            @Override
            public void onSuccess(CosmeticOrderDetails result) {
                view.showOrderDetails(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error callback is shared with getLogistics.
                view.onCodeResult(type);
            }
        });
    }

    //化妆品查询物流
    public void getLogistics(JsonRequestBean bean, final int type) {
        subscribe(model.getLogistics(bean), new ResponseObserver<OrderLogisticsRs>(this, type) {
            @Override
            public void onSuccess(OrderLogisticsRs result) {
                view.showLogistics(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Same error callback as the details query.
                view.onCodeResult(type);
            }
        });
    }

    /**
     * Builds the same single-key bean as buildLogisticsParams.
     */
    public JsonRequestBean buildDetailsParams(String orderCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderCode", orderCode);
        return bean;
    }

    /**
     * Identical to buildDetailsParams; the logistics request is keyed by orderCode as well.
     */
    public JsonRequestBean buildLogisticsParams(String orderCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderCode", orderCode);
        return bean;
    }
}
