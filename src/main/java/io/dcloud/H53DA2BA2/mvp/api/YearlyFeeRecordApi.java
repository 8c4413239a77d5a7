/*
 * Fetches the yearly service fee records a merchant must pay through one GET call.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.MonthlyBillResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;

/**
 * 年度账单
 */
public class YearlyFeeRecordApi {

    /**
     * 查询每年需缴纳服务费记录
     */
    public io.reactivex.Observable<MonthlyBillResult> queryYearlyFeeRecords(JsonRequestBean requestBean){
        // Bean fields become query parameters; the reply is parsed into MonthlyBillResult, despite
        // the yearly endpoint.
        return  RequestFactory.getParams(ApiConstant.查询每年需缴纳服务费记录.getAuthorUrl(),requestBean)
                .execute(MonthlyBillResult.class);
    }
}
