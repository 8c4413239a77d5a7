/*
 * Looks up ticket write-off information by GET.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;

/**
 * 核销卷类
 */
public class TicketWriteOffApi {

    /**
     * 查询券码
     */
    public io.reactivex.Observable<WriteOffTheTicketResult> queryWriteOffTicketInfo(JsonRequestBean requestBean){
        // Same endpoint and result type as PaymentAmountApi.queryWriteOffTicketInfo; the only
        // input is the bean, sent as parameters.
        return RequestFactory.getParams(ApiConstant.商家核销卷票信息.getAuthorUrl(),requestBean)
                .execute(WriteOffTheTicketResult.class);
    }
}
