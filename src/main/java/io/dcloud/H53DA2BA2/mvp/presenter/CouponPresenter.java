/*
 * Sends coupon requests through one shared CouponRequestApi and reports each outcome back to the
 * view. Each request method passes the API's call and a ResponseObserver subclass to subscribe. On
 * success, two view callbacks fire in a fixed order with the caller's type. On error,
 * super.onError runs and then view.onRequestEnd(type). The build/get methods each create a new
 * JsonRequestBean with fixed keys, which callers then pass to the request methods. Pairs of
 * request methods share callbacks: replenishStock with sendReplenish, updateCouponStatus with
 * sendPutOn, setCouponTop with sendSetTop, and getCouponList with fetchCoupons.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WDCouponListRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.CouponRequestApi;
import io.dcloud.H53DA2BA2.mvp.contract.CouponContract;

/**
 * Requests of WDVipCouponInvalidFragment, WDVipCouponUnderwayFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class CouponPresenter extends BasePresenter<CouponContract.CouponView> {

    /**
     * Set once in the constructor and final, so every request in this presenter goes through this
     * same API object.
     */
    private final CouponRequestApi model;

    public CouponPresenter() {
        model = new CouponRequestApi();
    }

    //补货库存
    public void replenishStock(JsonRequestBean bean, final int type) {
        // type is handed to the observer and is also captured for the callbacks, so the view gets
        // back exactly the int it passed in.
        subscribe(model.replenishStock(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                // Both callbacks get the same result and type, and onReplenishStockResult always
                // runs before showReplenishResult.
                view.onReplenishStockResult(result, type);
                view.showReplenishResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs before the view is told the request ended. onRequestEnd is
                // called only on this error path, never after a success.
                super.onError(e);
                view.onRequestEnd(type);
            }
        });
    }

    //更新优惠券状态
    public void updateCouponStatus(JsonRequestBean bean, final int type) {
        subscribe(model.updateCouponStatus(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                // A status update reports through onOffShelfResult and showPutOnResult, the same
                // pair sendPutOn uses, so the view can tell the two apart only by type.
                view.onOffShelfResult(result, type);
                view.showPutOnResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
            }
        });
    }

    //设置优惠券置顶
    public void setCouponTop(JsonRequestBean bean, final int type) {
        subscribe(model.setCouponTop(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                // sendSetTop reports through this same pair of callbacks.
                view.onSetTopResult(result, type);
                view.showSetTopResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
            }
        });
    }

    //查询优惠券列表
    public void getCouponList(JsonRequestBean bean, final int type) {
        // This is the only request besides fetchCoupons whose result is a WDCouponListRs rather
        // than a BaseResult.
        subscribe(model.getCouponList(bean), new ResponseObserver<WDCouponListRs>(this, type) {
            @Override
            public void onSuccess(WDCouponListRs result) {
                view.onCouponListResult(result, type);
                view.showCouponList(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
            }
        });
    }

    //发送补货
    public void sendReplenish(JsonRequestBean bean, final int type) {
        subscribe(model.sendReplenish(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                // These are the same callbacks replenishStock uses, so each result is told apart
                // only by the type the caller passed.
                view.onReplenishStockResult(result, type);
                view.showReplenishResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
            }
        });
    }

    //优惠券发送
    public void sendPutOn(JsonRequestBean bean, final int type) {
        subscribe(model.sendPutOn(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                // This callback pair is shared with updateCouponStatus.
                view.onOffShelfResult(result, type);
                view.showPutOnResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
            }
        });
    }

    //发送设置置顶
    public void sendSetTop(JsonRequestBean bean, final int type) {
        subscribe(model.sendSetTop(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onSetTopResult(result, type);
                view.showSetTopResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
            }
        });
    }

    //优惠券fetchCoupons
    public void fetchCoupons(JsonRequestBean bean, final String arg1) {
        // The observer and all three view callbacks use the fixed value 2, so the view always sees
        // type 2 for this request.
        subscribe(model.fetchCoupons(bean), new ResponseObserver<WDCouponListRs>(this, 2) {
            @Override
            public void onSuccess(WDCouponListRs result) {
                view.onCouponListResult(result, 2);
                view.showCouponList(result, 2);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(2);
            }
        });
    }

    /**
     * Each value is put under its key as given, with no checks here. For example, ("7", "20", "3")
     * gives id=7, number=20, actId=3.
     */
    public JsonRequestBean buildReplenishRequest(String id, String number, String actId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        bean.addParams("number", number);
        bean.addParams("actId", actId);
        return bean;
    }

    /**
     * The second argument is sent under the key "status".
     */
    public JsonRequestBean buildPutOnRequest(String id, String param2) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        bean.addParams("status", param2);
        return bean;
    }

    /**
     * Only the id is sent; the request carries no other value.
     */
    public JsonRequestBean buildSetTopRequest(String id) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        return bean;
    }

    /**
     * param2 goes under "type" and param4 under "status". For example, ("5", "1", "2", "0") gives
     * shopId=5, type=1, pageNum=2, status=0.
     */
    public JsonRequestBean buildListRequest(String shopId, String param2, String pageNum, String param4) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("type", param2);
        bean.addParams("pageNum", pageNum);
        bean.addParams("status", param4);
        return bean;
    }

    /**
     * Uses the same three keys as buildReplenishRequest, with replenishEditText sent as "number".
     */
    public JsonRequestBean getReplenishStockParams(String id, String replenishEditText, String actId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        bean.addParams("number", replenishEditText);
        bean.addParams("actId", actId);
        return bean;
    }

    /**
     * Uses the same keys as buildPutOnRequest.
     */
    public JsonRequestBean getUpdateStatusParams(String id, String param2) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        bean.addParams("status", param2);
        return bean;
    }

    /**
     * Produces the same single-key bean as buildSetTopRequest.
     */
    public JsonRequestBean getSetTopParams(String id) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        return bean;
    }

    /**
     * Uses the same keys as buildListRequest, with pageIndex sent under "pageNum".
     */
    public JsonRequestBean getCouponListParams(String shopId, String param2, String pageIndex, String param4) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("type", param2);
        bean.addParams("pageNum", pageIndex);
        bean.addParams("status", param4);
        return bean;
    }
}
