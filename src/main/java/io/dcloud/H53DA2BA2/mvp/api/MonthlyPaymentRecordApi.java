/*
 * Fetches a merchant's service fee payment records for all months through one GET call.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.ItemPaymentRecordResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;

/**
 *  月度服务费记录查询
 */
public class MonthlyPaymentRecordApi {

    /**
     * 查询所有月份缴费记录
     */
    public io.reactivex.Observable<ItemPaymentRecordResult> queryMonthlyPaymentRecords(JsonRequestBean requestBean){
        // The bean goes out as query parameters and the reply is parsed into
        // ItemPaymentRecordResult, not the PaymentRecordResult used by the per-merchant record
        // query.
        return RequestFactory.getParams(ApiConstant.查询所有月份缴费记录.getAuthorUrl(),requestBean)
                .execute(ItemPaymentRecordResult.class);
    }
}
