/*
 * Fetches and submits a shop's settlement data through one PaymentApi instance: the latest
 * settlement, the amount for a time range, a page of write-off tickets and a WeChat billing
 * request. Each buildXxxParams method fills a JsonRequestBean for its matching requestXxx method.
 * That method subscribes the call and forwards a successful result to the view with the caller's
 * requestCode. Every observer runs super.onResponse before deciding whether to call handleState.
 * The builders add the caller's strings without checking them, so time and amount formats are up
 * to the caller.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.PaymentServiceChargeContract;
import io.dcloud.H53DA2BA2.bean.LastPaymentRecord;
import io.dcloud.H53DA2BA2.bean.PaymentAmountResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.bean.WxPayResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.PaymentApi;

/**
 * Presenter for settlement screens: last settlement, settlement amount, write-off details and
 * WeChat billing. Errors from the first two calls stop at the base observer; the other two also
 * call view.onRequestFailed(1).
 */
public class PaymentServiceChargePresenter extends BasePresenter<PaymentServiceChargeContract.View> {
    /**
     * Shared by all four requests and created with the presenter.
     */
    private final PaymentApi model = new PaymentApi();

    // 最近结算
    public void requestLastPaymentRecord(JsonRequestBean jsonRequestBean, final int requestCode) {
        // requestCode is a final parameter so the anonymous observer can capture it and hand it
        // back in its callbacks.
        subscribe(model.queryLastPayment(jsonRequestBean), new ResponseObserver<LastPaymentRecord>(this, requestCode) {
            @Override
            public void onSuccess(LastPaymentRecord baseResult) {
                view.showLastPaymentRecord(baseResult, requestCode);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                // Any other requestCode still gets the base onResponse handling but skips
                // handleState.
                if (1 == requestCode) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                // There is no view.onRequestFailed(1) here, so the view gets no callback of its own when
                // this request fails.
                super.onError(e);
            }
        });
    }

    /**
     * The latest settlement needs only the shop id.
     */
    public JsonRequestBean buildLastPaymentParams(String shopId) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        return jsonRequestBean;
    }

    // 结算信息
    public void requestPaymentAmount(JsonRequestBean jsonRequestBean, final int requestCode) {
        // Same flow as the latest-settlement request, with a different API call and result type.
        subscribe(model.queryPaymentAmount(jsonRequestBean), new ResponseObserver<PaymentAmountResult>(this, requestCode) {
            @Override
            public void onSuccess(PaymentAmountResult baseResult) {
                view.showPaymentAmount(baseResult, requestCode);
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
            }
        });
    }

    /**
     * The range start goes out under the key begainTime, as in buildTicketListParams, while
     * buildWxPayParams sends it as beginTime.
     */
    public JsonRequestBean buildPaymentAmountParams(String shopId, String beginTime, String endTime) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        jsonRequestBean.addParams("begainTime", beginTime);
        // endTime is spelled the same way in all three range builders.
        jsonRequestBean.addParams("endTime", endTime);
        return jsonRequestBean;
    }

    // 核销明细
    public void requestWriteOffTickets(JsonRequestBean jsonRequestBean, final int requestCode) {
        // Unlike the two calls above, a failure here also reaches the view as onRequestFailed(1).
        subscribe(model.queryWriteOffTicketInfo(jsonRequestBean), new ResponseObserver<WriteOffTheTicketResult>(this, requestCode) {
            @Override
            public void onSuccess(WriteOffTheTicketResult baseResult) {
                // The ticket result is handed over with requestCode untouched.
                view.showWriteOffTickets(baseResult, requestCode);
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
                view.onRequestFailed(1);
            }
        });
    }

    /**
     * Rows per page are fixed at five; page and isBill are added as given, with no default for
     * either.
     */
    public JsonRequestBean buildTicketListParams(String shopId, String beginTime, String endTime,
                                               String page, String isBill) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        jsonRequestBean.addParams("begainTime", beginTime);
        jsonRequestBean.addParams("endTime", endTime);
        jsonRequestBean.addParams("page", page);
        jsonRequestBean.addParams("rows", "5");
        jsonRequestBean.addParams("isBill", isBill);
        return jsonRequestBean;
    }

    // 微信计费
    public void requestWxPay(JsonRequestBean jsonRequestBean, final int requestCode) {
        // Only requestCode 1 also passes the response to handleState. Errors reach the view as
        // onRequestFailed(1).
        subscribe(model.wxPay(jsonRequestBean), new ResponseObserver<WxPayResult>(this, requestCode) {
            @Override
            public void onSuccess(WxPayResult baseResult) {
                // The WxPayResult goes to the view as received; this presenter does not act on its
                // content.
                view.showWxPayResult(baseResult, requestCode);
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
                view.onRequestFailed(1);
            }
        });
    }

    /**
     * Five keys, servicePrice first; userId is sent here but by none of the other builders in this
     * presenter.
     */
    public JsonRequestBean buildWxPayParams(String servicePrice, String shopId, String beginTime,
                                            String endTime, String userId) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("servicePrice", servicePrice);
        jsonRequestBean.addParams("shopId", shopId);
        jsonRequestBean.addParams("beginTime", beginTime);
        jsonRequestBean.addParams("endTime", endTime);
        jsonRequestBean.addParams("userId", userId);
        return jsonRequestBean;
    }
}
