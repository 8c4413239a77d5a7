/*
 * Drives order lists and order actions for the food and supermarket screens through one
 * OrderListApi. Each request method has a params builder. Open, close, cancel, accept and finish
 * each call their own result callback and then showOrders with the same OrderInfoResult, so the
 * list is redrawn from the action's reply. requestOrders calls only showOrders. requestOrderList,
 * updateInsulation and cancelCourierCall never reach showOrders. Every error path calls
 * onRequestEnd and then onRequestFailed with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.OrderInfoResult;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.OrderListApi;
import io.dcloud.H53DA2BA2.mvp.contract.OrderListContract;

/**
 * Requests of MarketOrderListFragment, OrderListFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class OrderListPresenter extends BasePresenter<OrderListContract.View> {

    private final OrderListApi model;

    public OrderListPresenter() {
        model = new OrderListApi();
    }

    //我的订单 (美食 OrderListFragment)
    public void requestOrders(JsonRequestBean bean, final int type) {
        // The food order list has no result callback of its own; showOrders gets the result
        // directly.
        subscribe(model.requestOrders(bean), new ResponseObserver<OrderInfoResult>(this, type) {
            @Override
            public void onSuccess(OrderInfoResult result) {
                view.showOrders(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // After the base handling, onRequestEnd is called before onRequestFailed, so the
                // view sees the request end before it sees the failure.
                super.onError(e);
                view.onRequestEnd(type);
                view.onRequestFailed(type);
            }
        });
    }

    //超市开通自动订单
    public void openAutoOrder(JsonRequestBean bean, final int type) {
        subscribe(model.openAutoOrder(bean), new ResponseObserver<OrderInfoResult>(this, type) {
            @Override
            public void onSuccess(OrderInfoResult result) {
                // onOpenAutoOrderResult gets no type argument; showOrders, called right after it,
                // does.
                view.onOpenAutoOrderResult(result);
                view.showOrders(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
                view.onRequestFailed(type);
            }
        });
    }

    //超市关闭自动订单
    public void closeAutoOrder(JsonRequestBean bean, final int type) {
        subscribe(model.closeAutoOrder(bean), new ResponseObserver<OrderInfoResult>(this, type) {
            @Override
            public void onSuccess(OrderInfoResult result) {
                // The close result reaches its own callback first and then showOrders.
                view.onCloseAutoOrderResult(result, type);
                view.showOrders(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
                view.onRequestFailed(type);
            }
        });
    }

    //超市订单列表
    public void requestOrderList(JsonRequestBean bean, final int type) {
        subscribe(model.requestOrderList(bean), new ResponseObserver<SupermarketOrderRs>(this, type) {
            @Override
            public void onSuccess(SupermarketOrderRs result) {
                // The supermarket list comes back as a SupermarketOrderRs and goes only to
                // onOrderList, never to showOrders.
                view.onOrderList(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
                view.onRequestFailed(type);
            }
        });
    }

    //超市取消订单
    public void cancelOrder(JsonRequestBean bean, final int type) {
        subscribe(model.cancelOrder(bean), new ResponseObserver<OrderInfoResult>(this, type) {
            @Override
            public void onSuccess(OrderInfoResult result) {
                // The cancel reply is shown and then used to redraw the list, in that order.
                view.onCancelOrderResult(result, type);
                view.showOrders(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
                view.onRequestFailed(type);
            }
        });
    }

    //超市接订单
    public void acceptOrder(JsonRequestBean bean, final int type) {
        subscribe(model.acceptOrder(bean), new ResponseObserver<OrderInfoResult>(this, type) {
            @Override
            public void onSuccess(OrderInfoResult result) {
                // Same order as cancel: the accept callback first, then showOrders.
                view.onAcceptOrderResult(result, type);
                view.showOrders(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
                view.onRequestFailed(type);
            }
        });
    }

    //超市更新保温
    public void updateInsulation(JsonRequestBean bean, final int type) {
        subscribe(model.updateInsulation(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                // The reply is a plain Base, with no OrderInfoResult to pass to showOrders, so
                // only onInsulationResult is told.
                view.onInsulationResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
                view.onRequestFailed(type);
            }
        });
    }

    //超市取消快递员
    public void cancelCourierCall(JsonRequestBean bean, final int type) {
        subscribe(model.cancelCourierCall(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                // Only the result is passed; on success type goes to the observer but not to the
                // view.
                view.onCancelCourierCallResult(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
                view.onRequestFailed(type);
            }
        });
    }

    //超市完成订单
    public void finishOrder(JsonRequestBean bean, final String orderId, final int type) {
        // orderId is captured with type so the view learns which order finished. It is not taken
        // from the request bean.
        subscribe(model.finishOrder(bean), new ResponseObserver<OrderInfoResult>(this, type) {
            @Override
            public void onSuccess(OrderInfoResult result) {
                // The finish callback gets orderId instead of type; showOrders still gets type.
                view.onFinishOrderResult(result, orderId);
                view.showOrders(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * The food list request puts token and userId in the body, next to orderType and pageIndex.
     */
    public JsonRequestBean getParams(String orderType, String pageIndex, String token, String userId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderType", orderType);
        bean.addParams("pageIndex", pageIndex);
        bean.addParams("token", token);
        bean.addParams("userId", userId);
        return bean;
    }

    /**
     * Opening and closing the automatic order send the same single shopId key.
     */
    public JsonRequestBean openAutoOrderParams(String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }

    public JsonRequestBean closeAutoOrderParams(String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }

    /**
     * The page is sent under page here, not pageIndex as in getParams.
     */
    public JsonRequestBean orderListParams(String page, String shopId, String orderType) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("page", page);
        bean.addParams("shopId", shopId);
        bean.addParams("orderType", orderType);
        return bean;
    }

    /**
     * Cancel keys the order by id, while accept, finish, insulation and courier cancel use
     * orderDeliveryCode.
     */
    public JsonRequestBean cancelOrderParams(String id, String reason, String sendType) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        bean.addParams("reason", reason);
        bean.addParams("sendType", sendType);
        return bean;
    }

    public JsonRequestBean acceptOrderParams(String orderDeliveryCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderDeliveryCode", orderDeliveryCode);
        return bean;
    }

    /**
     * Builds the same bean as insulationParams: param2 goes under insulation next to the delivery
     * code.
     */
    public JsonRequestBean finishOrderParams(String orderDeliveryCode, String param2) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderDeliveryCode", orderDeliveryCode);
        bean.addParams("insulation", param2);
        return bean;
    }

    public JsonRequestBean insulationParams(String orderDeliveryCode, String param2) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderDeliveryCode", orderDeliveryCode);
        bean.addParams("insulation", param2);
        return bean;
    }

    /**
     * The delivery code is the only value sent.
     */
    public JsonRequestBean cancelCourierCallParams(String orderDeliveryCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderDeliveryCode", orderDeliveryCode);
        return bean;
    }
}
