/*
 * Drives the supermarket order search screen: loading the order list and acting on single orders
 * (cancel, accept, finish delivery, warm box and call delivery). Each action takes a JSON string
 * produced by the matching build method, which fills a LinkedHashMap and passes it to
 * GsonUtils.toJson. The request method wraps that string with RequestBodies.fromJson and
 * subscribes the api call. Each success goes to its own view callback, and every failure runs the
 * base observer's onError and then view.onListRequestEnd(type). Most results carry the caller's
 * type back, with two exceptions: finishDelivery returns its orderStatus instead, and callDelivery
 * returns the result alone.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;
import io.dcloud.H53DA2BA2.mvp.api.MarketOrderApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.MarketOrderContract;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Requests of SupermarketOrderSearchActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class MarketOrderPresenter extends BasePresenter<MarketOrderContract.OrderView> {

    /**
     * Created in the constructor and used by all six requests.
     */
    private final MarketOrderApi model;

    public MarketOrderPresenter() {
        model = new MarketOrderApi();
    }

    //超市查询订单列表
    public void loadOrderList(String json, final int type) {
        // The JSON string becomes a body only here, and the order list arrives as a
        // SupermarketOrderRs for onOrderListLoaded.
        subscribe(model.loadOrderList(RequestBodies.fromJson(json)), new ResponseObserver<SupermarketOrderRs>(this, type) {
            @Override
            public void onSuccess(SupermarketOrderRs result) {
                view.onOrderListLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // onListRequestEnd is the only failure path for every order action in this class,
                // not just for the list load.
                view.onListRequestEnd(type);
            }
        });
    }

    //超市取消超市订单
    public void cancelMarketOrder(String json, final int type) {
        subscribe(model.cancelMarketOrder(RequestBodies.fromJson(json)), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onCancelOrderResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onListRequestEnd(type);
            }
        });
    }

    //超市接超市订单
    public void acceptMarketOrder(String json, final int type) {
        subscribe(model.acceptMarketOrder(RequestBodies.fromJson(json)), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onAcceptOrderResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onListRequestEnd(type);
            }
        });
    }

    //超市完成配送
    public void finishDelivery(String json, final String orderStatus, final int type) {
        subscribe(model.finishDelivery(RequestBodies.fromJson(json)), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                // The view receives orderStatus, captured from the caller, in place of type; type
                // still goes to the observer and to the failure callback.
                view.onConfirmReceiptResult(result, orderStatus);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onListRequestEnd(type);
            }
        });
    }

    //超市超市保温餐盒
    public void takeMarketWarmBox(String json, final int type) {
        subscribe(model.takeMarketWarmBox(RequestBodies.fromJson(json)), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onKeepWarmResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onListRequestEnd(type);
            }
        });
    }

    //超市呼叫配送
    public void callDelivery(String json, final int type) {
        subscribe(model.callDelivery(RequestBodies.fromJson(json)), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                // Only the result is passed, so the view gets no type for this action.
                view.onCallDeliveryResult(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onListRequestEnd(type);
            }
        });
    }

    /**
     * LinkedHashMap keeps insertion order, so the keys come out as keyword, shopId, rows, page,
     * with param3 sent under rows. For example, ("milk", "12", "10", "1") maps to keyword=milk,
     * shopId=12, rows=10 and page=1, in that order.
     */
    public String buildOrderListParams(String keyword, String shopId, String param3, String page) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("keyword", keyword);
        params.put("shopId", shopId);
        params.put("rows", param3);
        params.put("page", page);
        return GsonUtils.toJson(params);
    }

    /**
     * The keys are id, reason and sendType, in that order, with param3 sent under sendType.
     */
    public String buildCancelOrderParams(String id, String reason, String param3) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", id);
        params.put("reason", reason);
        params.put("sendType", param3);
        return GsonUtils.toJson(params);
    }

    public String buildAcceptOrderParams(String orderDeliveryCode) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("orderDeliveryCode", orderDeliveryCode);
        return GsonUtils.toJson(params);
    }

    /**
     * param2 is sent under insulation after strOrderId. buildWarmBoxParams uses the same
     * insulation key but pairs it with orderDeliveryCode instead.
     */
    public String buildFinishDeliveryParams(String strOrderId, String param2) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("strOrderId", strOrderId);
        params.put("insulation", param2);
        return GsonUtils.toJson(params);
    }

    /**
     * The keys are orderDeliveryCode and then insulation, which is taken from param2.
     */
    public String buildWarmBoxParams(String orderDeliveryCode, String param2) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("orderDeliveryCode", orderDeliveryCode);
        params.put("insulation", param2);
        return GsonUtils.toJson(params);
    }

    /**
     * Only orderDeliveryCode, the same single key that buildAcceptOrderParams produces.
     */
    public String buildCallDeliveryParams(String orderDeliveryCode) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("orderDeliveryCode", orderDeliveryCode);
        return GsonUtils.toJson(params);
    }
}
