/*
 * Reads merchant account data by GET: admin status, balance, service fee payment records and
 * turnover. Each method passes its bean as query parameters to one ApiConstant endpoint and parses
 * the reply into a result type; balance and turnover share BaseResult.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.PaymentRecordResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;

/**
 *  关于商家账户
 */
public class MerchantAccountApi {
    /**
     * 查询是否管理员
     */

    public io.reactivex.Observable<BusinessAdministrator> queryAdminStatus(JsonRequestBean requestBean){
        // The reply is parsed into BusinessAdministrator.
        return RequestFactory.getParams(ApiConstant.查询是否管理员.getAuthorUrl(),requestBean)
                .execute(BusinessAdministrator.class);
    }

    /**
     * 查询账户余额
     */
    public io.reactivex.Observable<BaseResult> getBalance(JsonRequestBean requestBean){
        // Balance comes back as BaseResult, the same type turnover uses, so the result type alone
        // does not tell the two apart.
        return RequestFactory.getParams(ApiConstant.账户余额.getAuthorUrl(),requestBean)
                .execute(BaseResult.class);
    }

    /**
     * 查询服务费缴纳
     */
    public io.reactivex.Observable<PaymentRecordResult> queryPaymentRecords(JsonRequestBean requestBean){
        // Same endpoint and result type as WithdrawApi.queryPaymentRecords.
        return RequestFactory.getParams(ApiConstant.查询商家的缴费记录.getAuthorUrl(),requestBean)
                .execute(PaymentRecordResult.class);
    }

    /**
     * 查询营业额
     */
    public io.reactivex.Observable<BaseResult> getTurnover(JsonRequestBean requestBean){
        // Same endpoint and result type as the getTurnover methods of MerchantReportApi and
        // WithdrawApi.
        return RequestFactory.getParams(ApiConstant.查询商家营业额.getAuthorUrl(),requestBean)
                .execute(BaseResult.class);
    }
}
