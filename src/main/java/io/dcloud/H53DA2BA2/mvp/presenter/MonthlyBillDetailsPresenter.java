/*
 * Loads write-off records for a shop over a time range. createVoucherParams fills a
 * JsonRequestBean, and getVoucherList sends it to TicketWriteOffApi through subscribe. The
 * observer passes the result and requestType to onVoucherListResult and runs handleState only for
 * requestType 1. On error it calls onRequestFailed(1) after the base handling.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.MonthlyBillDetailsContract;
import io.dcloud.H53DA2BA2.mvp.api.TicketWriteOffApi;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

public class MonthlyBillDetailsPresenter extends BasePresenter<MonthlyBillDetailsContract.MonthlyBillDetailsView> {

    private final TicketWriteOffApi model;

    public MonthlyBillDetailsPresenter() {
        model = new TicketWriteOffApi();
    }

    /**
     * 核销记录
     *
     * @param jsonRequestBean 请求参数
     * @param requestType     请求类型，为 1 时处理响应状态
     */
    public void getVoucherList(JsonRequestBean jsonRequestBean, final int requestType) {
        subscribe(model.queryWriteOffTicketInfo(jsonRequestBean), new ResponseObserver<WriteOffTheTicketResult>(this, requestType) {
            @Override
            public void onSuccess(WriteOffTheTicketResult writeOffTheTicketResult) {
                view.onVoucherListResult(writeOffTheTicketResult, requestType);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                // Base handling runs first, and handleState follows only for requestType 1; a call
                // made with 2 skips it.
                super.onResponse(responseModel);
                if (1 == requestType) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the view also receives onRequestFailed(1).
                view.onRequestFailed(1);
            }
        });
    }

    /**
     * 构建查询参数
     *
     * @param shopId    店铺id
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @param page      页码
     */
    public JsonRequestBean createVoucherParams(String shopId, String beginTime, String endTime, String page) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        // The key is spelled "begainTime" although the parameter is beginTime; the server receives
        // the key as written.
        jsonRequestBean.addParams("begainTime", beginTime);
        jsonRequestBean.addParams("endTime", endTime);
        jsonRequestBean.addParams("page", page);
        // Page size is fixed at "10", so only page and the time range vary between calls.
        jsonRequestBean.addParams("rows", "10");
        return jsonRequestBean;
    }

}
