/*
 * Loads a shop's fee-record bill for a time range. createBillParams packs shopId and the two times
 * into a JsonRequestBean. getMonthlyBill subscribes to YearlyFeeRecordApi.queryYearlyFeeRecords
 * and hands the MonthlyBillResult to the view together with the caller's requestType.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.MonthlyBillContract;
import io.dcloud.H53DA2BA2.mvp.api.YearlyFeeRecordApi;
import io.dcloud.H53DA2BA2.bean.MonthlyBillResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

public class MonthlyBillPresenter extends BasePresenter<MonthlyBillContract.MonthlyBillView> {

    private final YearlyFeeRecordApi model;

    public MonthlyBillPresenter() {
        model = new YearlyFeeRecordApi();
    }

    /**
     * 年费记录账单
     *
     * @param jsonRequestBean 请求参数
     * @param requestType     请求类型，为 1 时处理响应状态
     */
    public void getMonthlyBill(JsonRequestBean jsonRequestBean, final int requestType) {
        // requestType goes to ResponseObserver and comes back through onMonthlyBillResult; only a
        // value of 1 also runs handleState after the base onResponse.
        subscribe(model.queryYearlyFeeRecords(jsonRequestBean), new ResponseObserver<MonthlyBillResult>(this, requestType) {
            @Override
            public void onSuccess(MonthlyBillResult monthlyBillResult) {
                view.onMonthlyBillResult(monthlyBillResult, requestType);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                if (1 == requestType) {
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
     * 构建查询账单参数
     *
     * @param shopId    店铺id
     * @param beginTime 开始时间
     * @param endTime   结束时间
     */
    public JsonRequestBean createBillParams(String shopId, String beginTime, String endTime) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        // The start time goes under the key begainTime exactly as written, while the Java
        // parameter is named beginTime; editing the key string changes the request. Both times are
        // passed as strings, with no format check.
        jsonRequestBean.addParams("begainTime", beginTime);
        jsonRequestBean.addParams("endTime", endTime);
        return jsonRequestBean;
    }

}
