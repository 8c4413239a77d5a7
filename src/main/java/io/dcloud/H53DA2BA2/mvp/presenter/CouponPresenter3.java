/*
 * Loads and updates a coupon through a single request entry that picks its target from the params
 * builder called last. Each builder stores a tag in the operation field and returns its bean.
 * request then sends the bean to the details call when the tag is "requestDetails" and to the
 * update call otherwise. Both calls report success to their own view callback. On error they run
 * the base handling and then call view.onError(type). Because the tag is shared state, a builder
 * and its request call must run as a pair, with no other builder in between.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityDetailsResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.CouponApi3;
import io.dcloud.H53DA2BA2.mvp.contract.CouponContract3;

/**
 * Requests of WanDaVipEditCouponActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class CouponPresenter3 extends BasePresenter<CouponContract3.View> {

    private final CouponApi3 model;

    /**
     * The request a params builder was last called for.
     */
    private String operation;

    public CouponPresenter3() {
        model = new CouponApi3();
    }

    //优惠券详情
    private void requestDetails(JsonRequestBean bean, final int type) {
        subscribe(model.requestDetails(bean), new ResponseObserver<CommodityDetailsResult>(this, type) {
            @Override
            public void onSuccess(CommodityDetailsResult result) {
                view.onDetailsLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onError(type);
            }
        });
    }

    //优惠券更新
    private void requestUpdate(JsonRequestBean bean, final int type) {
        subscribe(model.requestUpdate(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onSaveResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onError(type);
            }
        });
    }

    /**
     * One entry for several requests: the params builder called for it picks the request.
     */
    public void request(JsonRequestBean bean, int type) {
        // The literal is on the left. Before any builder has run, operation is null, equals
        // returns false and the bean goes to requestUpdate.
        if ("requestDetails".equals(operation)) {
            requestDetails(bean, type);
        } else {
            requestUpdate(bean, type);
        }
    }

    public JsonRequestBean buildDetailsParams(String couponId) {
        // This assignment routes the next request call to the details endpoint. For example,
        // buildDetailsParams("c1") followed by request(bean, 3) calls requestDetails with
        // couponId=c1.
        operation = "requestDetails";
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("couponId", couponId);
        return bean;
    }

    public JsonRequestBean buildUpdateParams(String param1) {
        // The one value is sent under the addCoupon key, and the next request call goes to
        // requestUpdate.
        operation = "requestUpdate";
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("addCoupon", param1);
        return bean;
    }
}
