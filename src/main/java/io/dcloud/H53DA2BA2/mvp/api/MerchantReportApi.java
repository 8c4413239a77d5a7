/*
 * Fetches report figures for a merchant by GET: turnover, order count and ticket write-off
 * information. Turnover and order count both parse into BaseResult; the write-off data uses
 * WriteOffTheTicketResult, as in TicketWriteOffApi and PaymentAmountApi.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;

/**
 * 商家报表
 */
public class MerchantReportApi {

    /**
     * Turnover, read with the bean as GET parameters.
     */
    public io.reactivex.Observable<BaseResult> getTurnover(JsonRequestBean requestBean){
        return RequestFactory.getParams(ApiConstant.查询商家营业额.getAuthorUrl(),requestBean)
                .execute(BaseResult.class);
    }

    /**
     * Order count, parsed into the same BaseResult as turnover.
     */
    public io.reactivex.Observable<BaseResult> getOrderCount(JsonRequestBean requestBean){
        return RequestFactory.getParams(ApiConstant.订单数量.getAuthorUrl(),requestBean)
                .execute(BaseResult.class);
    }


    /**
     * Same endpoint as TicketWriteOffApi.queryWriteOffTicketInfo.
     */
    public io.reactivex.Observable<WriteOffTheTicketResult> getWriteOffTicketInfo(JsonRequestBean requestBean){
        return RequestFactory.getParams(ApiConstant.商家核销卷票信息.getAuthorUrl(),requestBean)
                .execute(WriteOffTheTicketResult.class);
    }
}
