/*
 * Sends the order-list, express-info, reject and accept requests for a cosmetics order screen and
 * passes each outcome to the view. Each request method hands the call from one
 * CosmeticOrderListApi to subscribe, with an anonymous ResponseObserver that holds the caller's
 * int type. On success the typed result and that same type go to a view callback. On error the
 * base handling runs, then onRequestFinished(type). The build methods only fill a JsonRequestBean,
 * so a caller builds a bean first and then passes it to the matching request method.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.CosmeticOrderListApi;
import io.dcloud.H53DA2BA2.mvp.contract.CosmeticOrderListContract;

/**
 * Requests of CosmeticOrderListFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class CosmeticOrderListPresenter extends BasePresenter<CosmeticOrderListContract.IView> {

    /**
     * Created once in the constructor and shared by all four requests.
     */
    private final CosmeticOrderListApi model;

    public CosmeticOrderListPresenter() {
        model = new CosmeticOrderListApi();
    }

    //化妆品查询订单列表
    public void getOrderList(JsonRequestBean bean, final int type) {
        // The final type is given to the observer's constructor and is also captured by the
        // callbacks, so the view gets back the exact int it passed in.
        subscribe(model.getOrderList(bean), new ResponseObserver<SupermarketOrderRs>(this, type) {
            @Override
            public void onSuccess(SupermarketOrderRs result) {
                view.onOrdersLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, so the observer's shared error handling happens before
                // the view hears that the request ended. No result object reaches the view on this
                // path.
                super.onError(e);
                view.onRequestFinished(type);
            }
        });
    }

    //化妆品提交快递信息
    public void submitExpressInfo(JsonRequestBean bean, final int type) {
        subscribe(model.submitExpressInfo(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onWriteInfoResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFinished(type);
            }
        });
    }

    //化妆品拒绝订单
    public void rejectOrder(JsonRequestBean bean, final int type) {
        subscribe(model.rejectOrder(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onCancelOrderResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFinished(type);
            }
        });
    }

    //化妆品接订单
    public void acceptOrder(JsonRequestBean bean, final int type) {
        subscribe(model.acceptOrder(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onAcceptOrderResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFinished(type);
            }
        });
    }

    /**
     * All three values are sent as strings under fixed keys. For example, ("1", "S1", "2") yields
     * pageNum=1, shopId=S1, orderType=2.
     */
    public JsonRequestBean buildOrderListParams(String pageNum, String shopId, String orderType) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("pageNum", pageNum);
        bean.addParams("shopId", shopId);
        bean.addParams("orderType", orderType);
        return bean;
    }

    /**
     * The second and third arguments are sent as deliveryMan and mobile in that order. Both are
     * Strings, so swapping them still compiles.
     */
    public JsonRequestBean buildExpressParams(String orderId, String param2, String param3) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderId", orderId);
        bean.addParams("deliveryMan", param2);
        bean.addParams("mobile", param3);
        return bean;
    }

    /**
     * id, reason and the third argument go under id, reason and sendType.
     */
    public JsonRequestBean buildRejectParams(String id, String reason, String param3) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        bean.addParams("reason", reason);
        bean.addParams("sendType", param3);
        return bean;
    }

    /**
     * One key only: this bean carries orderDeliveryCode and no order id.
     */
    public JsonRequestBean buildAcceptParams(String orderDeliveryCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderDeliveryCode", orderDeliveryCode);
        return bean;
    }
}
