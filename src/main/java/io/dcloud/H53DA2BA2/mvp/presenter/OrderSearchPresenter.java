/*
 * Sends order requests through one OrderSearchApi instance and routes each outcome back to the
 * bound view: search, cancel, accept, call or cancel a courier, and set the insulation box. Each
 * request method pairs with a get...Params builder. The caller first builds a JsonRequestBean from
 * plain strings, then passes that bean to the matching request method. Successes go to a callback
 * specific to each request. Every failure first runs the base ResponseObserver error handling and
 * then calls view.onRequestFinished with the same type, so all six requests share one failure hook
 * on the view.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.OrderSearchApi;
import io.dcloud.H53DA2BA2.mvp.contract.OrderSearchContract;

/**
 * Requests of ZsMarketOrderSearchActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class OrderSearchPresenter extends BasePresenter<OrderSearchContract.OrderSearchView> {

    /**
     * Created once in the constructor and reused for every request this presenter sends, so all
     * calls go through the same OrderSearchApi instance.
     */
    private final OrderSearchApi model;

    public OrderSearchPresenter() {
        model = new OrderSearchApi();
    }

    //中商搜索订单
    public void searchOrders(JsonRequestBean bean, final int type) {
        // On success, the search result goes to onOrderListResult tagged with the caller's type.
        // On failure, only onRequestFinished is called, and no result reaches the view.
        subscribe(model.searchOrders(bean), new ResponseObserver<SupermarketOrderRs>(this, type) {
            @Override
            public void onSuccess(SupermarketOrderRs result) {
                view.onOrderListResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs before the view hook, so the base handling always happens
                // first. onRequestFinished then follows with the same type.
                super.onError(e);
                view.onRequestFinished(type);
            }
        });
    }

    //中商取消订单
    public void cancelOrder(JsonRequestBean bean, final int type) {
        subscribe(model.cancelOrder(bean), new ResponseObserver<Base>(this, type) {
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

    //中商接订单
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

    //中商呼叫快递员
    public void callCourier(JsonRequestBean bean, final String start, final int type) {
        subscribe(model.callCourier(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                // Success hands back start, the caller's own string, rather than type. Here type
                // is used only by the observer and the error path.
                view.onCallCourierResult(result, start);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFinished(type);
            }
        });
    }

    //中商设置保温餐盒
    public void setInsulationBox(JsonRequestBean bean, final int type) {
        subscribe(model.setInsulationBox(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onInsulationBoxResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFinished(type);
            }
        });
    }

    //中商取消快递员
    public void cancelCourierCall(JsonRequestBean bean, final int type) {
        subscribe(model.cancelCourierCall(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                // Unlike the other order calls, success passes no type, so the view receives only
                // the result.
                view.onCancelCourierCallResult(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFinished(type);
            }
        });
    }

    /**
     * Every value is added as the caller's string, with no checks. param3 is sent under the key
     * rows, and page is sent as given.
     */
    public JsonRequestBean getSearchParams(String keyword, String shopId, String param3, String page) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("keyword", keyword);
        bean.addParams("shopId", shopId);
        bean.addParams("rows", param3);
        bean.addParams("page", page);
        return bean;
    }

    public JsonRequestBean getCancelOrderParams(String id, String cancelOrderReason, String param3) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        bean.addParams("cancelOrderReason", cancelOrderReason);
        // param3 is sent under the key sendType.
        bean.addParams("sendType", param3);
        return bean;
    }

    public JsonRequestBean getAcceptOrderParams(String orderDeliveryCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderDeliveryCode", orderDeliveryCode);
        return bean;
    }

    public JsonRequestBean getCallCourierParams(String orderDeliveryCode, String param2) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderDeliveryCode", orderDeliveryCode);
        // param2 is sent as insulationBox. getInsulationParams builds the same two keys from the
        // same arguments, so both builders produce beans with identical contents.
        bean.addParams("insulationBox", param2);
        return bean;
    }

    public JsonRequestBean getInsulationParams(String orderDeliveryCode, String param2) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderDeliveryCode", orderDeliveryCode);
        bean.addParams("insulationBox", param2);
        return bean;
    }

    public JsonRequestBean getCancelCallParams(String orderDeliveryCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderDeliveryCode", orderDeliveryCode);
        return bean;
    }
}
