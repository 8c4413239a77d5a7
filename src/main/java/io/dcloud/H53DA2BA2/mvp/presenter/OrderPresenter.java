/*
 * Builds request parameters and subscribes to order endpoints through two API objects. OrderApi
 * serves loadOrderInfo and loadOrderList, fed by the JsonRequestBean builders. OrderRequestApi
 * serves requestOrderList and requestLogistics, fed by getOrderListParams and getLogisticsParams.
 * A caller builds the parameters first, then passes them with a code to the matching load method,
 * and the view receives the parsed result through the callbacks.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.AppOrderList;
import io.dcloud.H53DA2BA2.bean.OrderLogisticsRs;
import io.dcloud.H53DA2BA2.mvp.api.OrderRequestApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import java.util.HashMap;
import java.util.Map;
import io.dcloud.H53DA2BA2.mvp.contract.OrderContract;
import io.dcloud.H53DA2BA2.bean.OrderInfoResult;
import io.dcloud.H53DA2BA2.bean.OrderListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.OrderApi;

/**
 * Presenter for order queries. Every result goes to the view together with the caller's
 * requestCode, so one view can tell several requests apart.
 */
public class OrderPresenter extends BasePresenter<OrderContract.OrderView> {

    /**
     * Created once per presenter, so every loadOrderInfo and loadOrderList call goes through this
     * same instance.
     */
    private final OrderApi model = new OrderApi();

    /**
     * Queries through queryMyOrders. Only requestCode 1 also routes the raw response to
     * handleState. Every error ends in view.onLoadError(1).
     */
    public void loadOrderInfo(JsonRequestBean jsonRequestBean, final int requestCode) {
        // The observer is built with this presenter and requestCode. The overrides below are the
        // only places results and failures reach the view.
        subscribe(model.queryMyOrders(jsonRequestBean),
                new ResponseObserver<OrderInfoResult>(this, requestCode) {
                    @Override
                    public void onSuccess(OrderInfoResult baseResult) {
                        view.showOrderInfo(baseResult, requestCode);
                    }

                    @Override
                    public void onResponse(ResponseModel responseModel) {
                        // The base observer handles the response first; handleState runs only
                        // after it.
                        super.onResponse(responseModel);
                        // Other codes skip handleState. For example, requestCode 2 yields only
                        // showOrderInfo on success and onLoadError(1) on failure.
                        if (1 == requestCode) {
                            handleState(responseModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base error handling, so the view hears of the failure
                        // last.
                        view.onLoadError(1);
                    }
                });
    }

    /**
     * Each argument is added under its own key with no checks or defaults, so the server receives
     * exactly the strings given.
     */
    public JsonRequestBean buildOrderInfoParams(String shopId, String page, String beginTime, String endTime, String soStatus) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        jsonRequestBean.addParams("page", page);
        // The page size is fixed at five rows. The page is the caller's page number, passed as a
        // string.
        jsonRequestBean.addParams("rows", "5");
        jsonRequestBean.addParams("beginTime", beginTime);
        jsonRequestBean.addParams("endTime", endTime);
        jsonRequestBean.addParams("soStatus", soStatus);
        return jsonRequestBean;
    }

    /**
     * Same flow as loadOrderInfo, but against queryMerchantOrders, and the result goes to
     * showOrderList.
     */
    public void loadOrderList(JsonRequestBean jsonRequestBean, final int requestCode) {
        // showOrderList receives an OrderListResult here and an AppOrderList in requestOrderList,
        // so the view contract must accept both types.
        subscribe(model.queryMerchantOrders(jsonRequestBean),
                new ResponseObserver<OrderListResult>(this, requestCode) {
                    @Override
                    public void onSuccess(OrderListResult baseResult) {
                        view.showOrderList(baseResult, requestCode);
                    }

                    @Override
                    public void onResponse(ResponseModel responseModel) {
                        super.onResponse(responseModel);
                        if (1 == requestCode) {
                            handleState(responseModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onLoadError(1);
                    }
                });
    }

    /**
     * Sends the same keys and the same five-row page as buildOrderInfoParams, so both lists page
     * alike.
     */
    public JsonRequestBean buildOrderListParams(String shopId, String page, String beginTime, String endTime, String soStatus) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        jsonRequestBean.addParams("page", page);
        jsonRequestBean.addParams("rows", "5");
        jsonRequestBean.addParams("beginTime", beginTime);
        jsonRequestBean.addParams("endTime", endTime);
        jsonRequestBean.addParams("soStatus", soStatus);
        return jsonRequestBean;
    }

    /**
     * Declared apart from model and used only by requestOrderList and requestLogistics.
     */
    private final OrderRequestApi requestModel = new OrderRequestApi();

    //化妆品订单列表
    public void requestOrderList(Map<String,String> params, final int type) {
        // The Map is turned into a body by RequestBodies.fromMap rather than sent as a
        // JsonRequestBean. There is no onResponse override, so handleState never runs for this
        // call. Errors report the caller's type, not 1.
        subscribe(requestModel.requestOrderList(RequestBodies.fromMap(params)), new ResponseObserver<AppOrderList>(this, type) {
            @Override
            public void onSuccess(AppOrderList result) {
                view.showOrderList(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadError(type);
            }
        });
    }

    //化妆品物流
    public void requestLogistics(JsonRequestBean bean, final int type) {
        // Takes a JsonRequestBean directly, normally the one from getLogisticsParams. Like
        // requestOrderList, it skips handleState and reports errors with type.
        subscribe(requestModel.requestLogistics(bean), new ResponseObserver<OrderLogisticsRs>(this, type) {
            @Override
            public void onSuccess(OrderLogisticsRs result) {
                view.showLogistics(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadError(type);
            }
        });
    }

    /**
     * The only key is orderCode, the value requestLogistics expects.
     */
    public JsonRequestBean getLogisticsParams(String orderCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderCode", orderCode);
        return bean;
    }

    /**
     * These key names differ from the JsonRequestBean builders: status instead of soStatus,
     * pageNum instead of page, and no page size. For example, ("7", "1", "2") gives {shopId=7,
     * status=1, pageNum=2}.
     */
    public Map<String, String> getOrderListParams(String shopId, String status, String pageNum) {
        // A HashMap keeps no key order, so the body's field order depends on how
        // RequestBodies.fromMap walks it.
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("status", status);
        params.put("pageNum", pageNum);
        return params;
    }
}
