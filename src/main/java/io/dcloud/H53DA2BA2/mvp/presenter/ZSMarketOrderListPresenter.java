/*
 * Drives the supermarket order list's actions: switching automatic ordering on or off, loading a
 * page of orders, cancelling or accepting an order, and calling, checking or cancelling a courier.
 * Each action method subscribes to the matching call on one API object. Success goes to a callback
 * of its own, while a failure of any action ends in view.onLoadFinished(type) after the base
 * observer's error handling. The build*Params helpers make the beans these actions take, so a
 * caller builds a bean first and then hands it to the action.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ZSMarketOrderListApi;
import io.dcloud.H53DA2BA2.mvp.contract.ZSMarketOrderListContract;

/**
 * Requests of ZSMarketOrderListFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ZSMarketOrderListPresenter extends BasePresenter<ZSMarketOrderListContract.View> {

    /**
     * Final and set once in the constructor; all seven action methods call through it.
     */
    private final ZSMarketOrderListApi model;

    public ZSMarketOrderListPresenter() {
        model = new ZSMarketOrderListApi();
    }

    //中商设置自动订单
    public void setAutoOrderOn(JsonRequestBean bean, final int type) {
        // On success the view gets only the result, without type, as cancelCourierCall also does;
        // the failure path still passes type.
        subscribe(model.setAutoOrderOn(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onAutoOrderOpened(result);
            }

            @Override
            public void onError(Throwable e) {
                // The base observer handles the error before the view is told, with type, that the
                // request has ended.
                super.onError(e);
                view.onLoadFinished(type);
            }
        });
    }

    //中商超市订单列表中商设置自动订单
    public void setAutoOrderOff(JsonRequestBean bean, final int type) {
        subscribe(model.setAutoOrderOff(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                // Unlike the open callback, the close callback also receives type.
                view.onAutoOrderClosed(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFinished(type);
            }
        });
    }

    //中商查询订单
    public void loadOrders(JsonRequestBean bean, final int type) {
        subscribe(model.loadOrders(bean), new ResponseObserver<SupermarketOrderRs>(this, type) {
            @Override
            public void onSuccess(SupermarketOrderRs result) {
                // The caller's type comes back with the page, so the view can tell which load this
                // page answers.
                view.onOrdersLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFinished(type);
            }
        });
    }

    //中商超市订单列表中商取消订单
    public void cancelOrder(JsonRequestBean bean, final int type) {
        subscribe(model.cancelOrder(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onCancelOrderResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFinished(type);
            }
        });
    }

    //中商超市订单列表中商接订单
    public void acceptOrder(JsonRequestBean bean, final int type) {
        subscribe(model.acceptOrder(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onAcceptOrderResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFinished(type);
            }
        });
    }

    //中商超市订单列表中商呼叫快递员
    public void callCourier(JsonRequestBean bean, final String deliveryType, final int type) {
        // deliveryType is never sent to the server. It is only carried through to
        // onCallDeliveryResult, while type still drives the observer and the failure path.
        subscribe(model.callCourier(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onCallDeliveryResult(result, deliveryType);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFinished(type);
            }
        });
    }

    //中商设置快递员检查
    public void setCourierCheck(JsonRequestBean bean, final int type) {
        // Success is reported through onKeepWarmResult. Its bean from buildCourierCheckParams has
        // the same two keys as the call-courier bean.
        subscribe(model.setCourierCheck(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onKeepWarmResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFinished(type);
            }
        });
    }

    //中商超市订单列表中商取消快递员
    public void cancelCourierCall(JsonRequestBean bean, final int type) {
        subscribe(model.cancelCourierCall(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                // No type reaches the view on success here.
                view.onCancelCallResult(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFinished(type);
            }
        });
    }

    /**
     * buildAutoOrderOnParams and buildAutoOrderOffParams build the same bean with only shopId. The
     * action method it is passed to decides whether ordering is switched on or off.
     */
    public JsonRequestBean buildAutoOrderOnParams(String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }

    public JsonRequestBean buildAutoOrderOffParams(String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }

    /**
     * All three values are strings and go into the bean under their own names. The caller decides
     * the page value.
     */
    public JsonRequestBean buildOrderParams(String page, String shopId, String orderType) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("page", page);
        bean.addParams("shopId", shopId);
        bean.addParams("orderType", orderType);
        return bean;
    }

    /**
     * param3 is sent under the key sendType, next to the order id and the reason.
     */
    public JsonRequestBean buildCancelParams(String id, String reason, String param3) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        bean.addParams("reason", reason);
        bean.addParams("sendType", param3);
        return bean;
    }

    public JsonRequestBean buildAcceptParams(String orderDeliveryCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderDeliveryCode", orderDeliveryCode);
        return bean;
    }

    /**
     * param2 is sent as insulationBox. buildCourierCheckParams builds a bean with the same two
     * keys from the same arguments.
     */
    public JsonRequestBean buildCallParams(String orderDeliveryCode, String param2) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderDeliveryCode", orderDeliveryCode);
        bean.addParams("insulationBox", param2);
        return bean;
    }

    public JsonRequestBean buildCourierCheckParams(String orderDeliveryCode, String param2) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderDeliveryCode", orderDeliveryCode);
        bean.addParams("insulationBox", param2);
        return bean;
    }

    /**
     * Carries only orderDeliveryCode, the same key the accept and call beans use.
     */
    public JsonRequestBean buildCancelCallParams(String orderDeliveryCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderDeliveryCode", orderDeliveryCode);
        return bean;
    }
}
