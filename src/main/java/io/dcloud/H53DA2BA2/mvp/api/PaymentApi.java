/*
 * Builds the payment requests that a presenter subscribes to. Each method pairs a filled
 * JsonRequestBean with the authorised URL of one ApiConstant entry and returns an RxJava
 * Observable typed to that endpoint's result bean. The three queries go through
 * RequestFactory.getParams, and the WeChat pay call goes through postParams.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.LastPaymentRecord;
import io.dcloud.H53DA2BA2.bean.PaymentAmountResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.bean.WxPayResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;

/**
 * 基础的支付类
 */
public class PaymentApi {

    /**
     * 查询最后一次缴纳服务费
     */
    public io.reactivex.Observable<LastPaymentRecord> queryLastPayment(JsonRequestBean requestBean){
        // The class given to execute sets the Observable's type, so it must match the bean this
        // endpoint returns.
        return RequestFactory.getParams(ApiConstant.查询最后一次缴纳服务费.getAuthorUrl(),requestBean).execute(LastPaymentRecord.class);
    }

    /**
     * 查询所需要缴纳金额
     */
    public io.reactivex.Observable<PaymentAmountResult> queryPaymentAmount(JsonRequestBean requestBean){
        return RequestFactory.getParams(ApiConstant.查询需要缴纳服务费金额.getAuthorUrl(),requestBean).execute(PaymentAmountResult.class);
    }

    /**
     * 检验卷码
     */
    public io.reactivex.Observable<WriteOffTheTicketResult> queryWriteOffTicketInfo(JsonRequestBean requestBean){
        return RequestFactory.getParams(ApiConstant.商家核销卷票信息.getAuthorUrl(),requestBean)
                .execute(WriteOffTheTicketResult.class);
    }

    /**
     * 微信支付
     */
    public io.reactivex.Observable<WxPayResult> wxPay(JsonRequestBean jsonRequestBean){
        // postParams is used here, while the three queries above use getParams.
        return  RequestFactory.postParams(ApiConstant.微信支付.getAuthorUrl(),jsonRequestBean)
                .execute(WxPayResult.class);
    }
}
