/*
 * Serves a settlement enquiry screen with two queries against one PaymentAmountApi: the settlement
 * amount for a shop and time range, and a page of write-off ticket details. Each query pairs a
 * builder that fills a JsonRequestBean with a request method. The request method subscribes the
 * call and hands a successful result, plus the caller's requestCode, to the view. handleState runs
 * only when requestCode is 1, and only after the base onResponse.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.PaymentServiceEnquiryContract;
import io.dcloud.H53DA2BA2.bean.PaymentAmountResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.PaymentAmountApi;

public class PaymentServiceEnquiryPresenter extends BasePresenter<PaymentServiceEnquiryContract.View> {
    /**
     * Created with the presenter; both queries go through it.
     */
    private final PaymentAmountApi model = new PaymentAmountApi();

    // 结算信息
    public void requestPaymentAmount(JsonRequestBean jsonRequestBean, final int requestCode) {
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
                // A failed amount query goes no further than the base observer, and the view gets
                // no callback for it.
                super.onError(e);
            }
        });
    }

    /**
     * Same three keys as the amount builder in PaymentServiceChargePresenter, with the range start
     * sent as begainTime.
     */
    public JsonRequestBean buildPaymentAmountParams(String shopId, String beginTime, String endTime) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        jsonRequestBean.addParams("begainTime", beginTime);
        jsonRequestBean.addParams("endTime", endTime);
        return jsonRequestBean;
    }

    // 核销明细
    public void requestWriteOffTickets(JsonRequestBean jsonRequestBean, final int requestCode) {
        // A failure here, unlike in loadPaymentAmount, is also reported to the view as
        // onRequestFailed(1).
        subscribe(model.queryWriteOffTicketInfo(jsonRequestBean), new ResponseObserver<WriteOffTheTicketResult>(this, requestCode) {
            @Override
            public void onSuccess(WriteOffTheTicketResult baseResult) {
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
     * The keys match the amount builder plus page, so one shop and time range can be shared by
     * both queries.
     */
    public JsonRequestBean buildTicketListParams(String shopId, String beginTime, String endTime, String page,
                                               String rows) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        jsonRequestBean.addParams("begainTime", beginTime);
        jsonRequestBean.addParams("endTime", endTime);
        jsonRequestBean.addParams("page", page);
        jsonRequestBean.addParams("rows", "10");
        return jsonRequestBean;
    }
}
