/*
 * Reads the service fee amount a merchant must pay and checks a voucher code, both by GET with the
 * bean as parameters.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.PaymentAmountResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;

/**
 * 查看需要缴纳服务费时的金额和检测校验卷码
 */
public class PaymentAmountApi {

    //查询需要缴纳服务费的金额
    public io.reactivex.Observable<PaymentAmountResult> queryPaymentAmount(JsonRequestBean requestBean){
        // The reply is parsed into PaymentAmountResult.
        return RequestFactory.getParams(ApiConstant.查询需要缴纳服务费金额.getAuthorUrl(),requestBean).execute(PaymentAmountResult.class);
    }

    /**
     * 检验卷码
     */
    public io.reactivex.Observable<WriteOffTheTicketResult> queryWriteOffTicketInfo(JsonRequestBean requestBean){
        // Hits the same ticket write-off endpoint as TicketWriteOffApi and MerchantReportApi and
        // parses into the same WriteOffTheTicketResult.
        return RequestFactory.getParams(ApiConstant.商家核销卷票信息.getAuthorUrl(),requestBean)
                .execute(WriteOffTheTicketResult.class);
    }
}
