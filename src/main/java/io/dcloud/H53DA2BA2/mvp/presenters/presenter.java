/*
 * Handles commodity listing, discount submission, voucher write-off and voucher inquiry. Each
 * request method subscribes to one StaffWriteOffApi call and sends the result with type to its own
 * view method. On any failure, after the base observer's error handling, it calls onLoadFinished,
 * onStatusChanged and onLoadingChanged with type, in that order. Request beans come from the build
 * helpers, or from createRequestBody when the caller holds a JSON string.
 */
package io.dcloud.H53DA2BA2.mvp.presenters;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityResult;
import io.dcloud.H53DA2BA2.bean.InquiryVouchersRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.api.StaffWriteOffApi;
import io.dcloud.H53DA2BA2.mvp.contracts.contract;

/**
 * Requests of HDChooseCommodityActivity, StaffWriteOffActivity, WanDaAddDiscountPayActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class presenter extends BasePresenter<contract.Callback> {

    /**
     * Final; the single API object all four requests go through.
     */
    private final StaffWriteOffApi model;

    public presenter() {
        model = new StaffWriteOffApi();
    }

    //超市查询商品列表2
    public void getCommodityList(JsonRequestBean bean, final int type) {
        subscribe(model.getCommodityList(bean), new ResponseObserver<CommodityResult>(this, type) {
            @Override
            public void onSuccess(CommodityResult result) {
                // The commodity page is handed over with type, so the view can tell which listing
                // request answered.
                view.showCommodities(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // The three failure calls are identical in all four request methods, so type is
                // the only way the view can tell which request failed.
                super.onError(e);
                view.onLoadFinished(type);
                view.onStatusChanged(type);
                view.onLoadingChanged(type);
            }
        });
    }

    //超市添加优惠
    public void addDiscount(JsonRequestBean bean, final int type) {
        subscribe(model.addDiscount(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                // Discount submission reports through onSubmitResult, unlike write-off, which uses
                // onWriteOffResult.
                view.onSubmitResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFinished(type);
                view.onStatusChanged(type);
                view.onLoadingChanged(type);
            }
        });
    }

    //超市核销2
    public void writeOff(JsonRequestBean bean, final int type) {
        // writeOff and inquireVoucher both take a bean holding only code. They differ in the API
        // call and in the view method, onWriteOffResult versus showVoucherInfo.
        subscribe(model.writeOff(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onWriteOffResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFinished(type);
                view.onStatusChanged(type);
                view.onLoadingChanged(type);
            }
        });
    }

    //超市券
    public void inquireVoucher(JsonRequestBean bean, final int type) {
        subscribe(model.inquireVoucher(bean), new ResponseObserver<InquiryVouchersRs>(this, type) {
            @Override
            public void onSuccess(InquiryVouchersRs result) {
                view.showVoucherInfo(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFinished(type);
                view.onStatusChanged(type);
                view.onLoadingChanged(type);
            }
        });
    }

    /**
     * param2 is sent under the key kindType; all three values are strings.
     */
    public JsonRequestBean buildCommodityParams(String pageIndex, String param2, String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("pageIndex", pageIndex);
        bean.addParams("kindType", param2);
        bean.addParams("shopId", shopId);
        return bean;
    }

    /**
     * Unlike the other builders, this bean comes from RequestBodies.fromJson parsing the raw
     * string, not from keys added one by one.
     */
    public JsonRequestBean createRequestBody(String param1) {
        return RequestBodies.fromJson(param1);
    }

    public JsonRequestBean buildWriteOffParams(String code) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("code", code);
        return bean;
    }

    /**
     * Same single code entry as buildWriteOffParams.
     */
    public JsonRequestBean buildInquiryParams(String code) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("code", code);
        return bean;
    }
}
