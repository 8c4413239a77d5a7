/*
 * Looks up a car voucher's details and cancels a voucher for the write-off screen through
 * CarVoucherCodeApi. buildParams puts a voucher code into a bean, and buildRequest puts a URL
 * under newUrl. The request methods send a bean and route the reply to onDetailLoaded or
 * onWriteOffResult. Both error paths end in onRetryFailed with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CarVoucherCodeInfoDetail;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.CarVoucherCodeApi;
import io.dcloud.H53DA2BA2.mvp.contract.CarVoucherCodeContract;

/**
 * Requests of CarVoucherCodeWriteOffActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class CarVoucherCodePresenter extends BasePresenter<CarVoucherCodeContract.CarVoucherCodeView> {

    private final CarVoucherCodeApi model;

    public CarVoucherCodePresenter() {
        model = new CarVoucherCodeApi();
    }

    //汽车查询优惠券详情
    public void getCouponDetail(JsonRequestBean bean, final String arg1, final int type) {
        subscribe(model.getCouponDetail(bean), new ResponseObserver<CarVoucherCodeInfoDetail>(this, type) {
            @Override
            public void onSuccess(CarVoucherCodeInfoDetail result) {
                // The detail reply is a CarVoucherCodeInfoDetail, while cancelCoupon replies with
                // a BaseResult, and each reaches the view through its own method.
                view.onDetailLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRetryFailed(type);
            }
        });
    }

    //汽车取消优惠券
    public void cancelCoupon(JsonRequestBean bean, final int type) {
        subscribe(model.cancelCoupon(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                // The cancel reply reaches the view through onWriteOffResult, with the caller's
                // type.
                view.onWriteOffResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRetryFailed(type);
            }
        });
    }

    /**
     * Each builder sets one key on a new bean. To send voucherCode and newUrl together, add the
     * second key to the bean returned by the first builder.
     */
    public JsonRequestBean buildParams(String param1) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("voucherCode", param1);
        return bean;
    }

    public JsonRequestBean buildRequest(String newUrl) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("newUrl", newUrl);
        return bean;
    }
}
