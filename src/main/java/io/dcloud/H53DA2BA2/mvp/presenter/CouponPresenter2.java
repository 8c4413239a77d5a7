/*
 * Drives the coupon screen. Each request method subscribes a CouponApi call with a
 * ResponseObserver that carries the caller's status code, and on success it hands the result bean
 * and that code to the matching CouponView callback. The raw response also goes to handleState
 * only when the code is 1. The build methods assemble the JsonRequestBean each request takes, so a
 * screen builds a bean first and then passes it in. deleteCoupon takes the coupon id itself
 * instead of a bean.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.CouponContract2;
import io.dcloud.H53DA2BA2.bean.CouponDenominationResult;
import io.dcloud.H53DA2BA2.bean.CouponListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.CouponApi;

public class CouponPresenter2 extends BasePresenter<CouponContract2.CouponView> {

    /**
     * One CouponApi is created with the presenter and shared by all four requests.
     */
    private final CouponApi model = new CouponApi();

    /**
     * status does two jobs: it is echoed back in onCouponListLoaded, and a value of 1 also turns
     * on handleState for the response.
     */
    public void getCouponList(JsonRequestBean bean, final int status) {
        subscribe(model.querySavedCouponList(bean), new ResponseObserver<CouponListResult>(this, status) {


            @Override
            public void onSuccess(CouponListResult result) {
                view.onCouponListLoaded(result, status);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                // super runs first on every response, before the optional handleState step below.
                super.onResponse(resModel);
                // With any other status, for example 0, handleState is skipped for this response.
                if (status == 1) {
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Builds a bean whose only key is shopId; the string is added as given.
     */
    public JsonRequestBean buildShopParams(String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }

    public void getDenominations(JsonRequestBean bean, final int status) {
        subscribe(model.queryCouponDenominationList(bean), new ResponseObserver<CouponDenominationResult>(this, status) {

            @Override
            public void onSuccess(CouponDenominationResult result) {
                view.onDenominationsLoaded(result, status);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                if (status == 1) {
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * pageIndex goes under "page" and pageSize under "rows", both as strings; for example "1" and
     * "20" ask for the first page of twenty.
     */
    public JsonRequestBean buildPageParams(String pageIndex, String pageSize) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("page", pageIndex);
        bean.addParams("rows", pageSize);
        return bean;
    }

    /**
     * Follows the same pattern as getCouponList: state is echoed to onCouponAdded, and a state of
     * 1 turns on handleState.
     */
    public void addCoupon(JsonRequestBean bean, final int state) {
        subscribe(model.addCoupon(bean), new ResponseObserver<Base>(this, state) {


            @Override
            public void onSuccess(Base base) {
                view.onCouponAdded(base, state);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                if (state == 1) {
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Each of the eight arguments goes under the key of its own name; amounts such as "5" and "50"
     * stay strings and are not parsed here.
     */
    public JsonRequestBean buildAddCouponParams(String skuId, String skuCode, String skuName, String ruleType, String ruleDesc, String shopId, String jianAmount,
                                              String manAmount) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("skuId", skuId);
        bean.addParams("skuCode", skuCode);
        bean.addParams("skuName", skuName);
        bean.addParams("ruleType", ruleType);
        bean.addParams("ruleDesc", ruleDesc);
        bean.addParams("shopId", shopId);
        bean.addParams("jianAmount", jianAmount);
        bean.addParams("manAmount", manAmount);
        return bean;
    }

    /**
     * The coupon id goes straight to CouponApi.deleteCoupon with no bean around it; state is
     * echoed to onCouponDeleted.
     */
    public void deleteCoupon(String couponId, final int state) {
        subscribe(model.deleteCoupon(couponId), new ResponseObserver<Base>(this, state) {

            @Override
            public void onSuccess(Base base) {
                view.onCouponDeleted(base, state);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                if (state == 1) {
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Returns couponId unchanged, so the result can be passed straight to deleteCoupon.
     */
    public String buildDeleteParams(String couponId) {
        return couponId;
    }
}
