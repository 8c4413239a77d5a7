/*
 * Supports the withdrawal flow: account card info, service fee records, turnover, whether the
 * merchant may withdraw, and the withdrawal request itself. All calls are GETs except
 * applyWithdraw, which POSTs. Records and turnover use the same endpoints and result types as
 * MerchantAccountApi.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.PaymentRecordResult;
import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.bean.WithdrawCashStatusResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;

/**
 * 提现相关
 */
public class WithdrawApi {

    // 查询账户卡信息
    public io.reactivex.Observable<UserCardInfoResult> queryCardInfo(JsonRequestBean requestBean){
        // The reply is parsed into UserCardInfoResult.
        return RequestFactory.getParams(ApiConstant.查询账户卡信息.getAuthorUrl(),requestBean)
                 .execute(UserCardInfoResult.class);
    }

    /**
     * 查询服务费缴纳
     */
    public io.reactivex.Observable<PaymentRecordResult> queryPaymentRecords(JsonRequestBean requestBean){
        // Same endpoint and result type as MerchantAccountApi.queryPaymentRecords.
        return RequestFactory.getParams(ApiConstant.查询商家的缴费记录.getAuthorUrl(),requestBean)
                .execute(PaymentRecordResult.class);
    }

    /**
     * 查询营业额
     */
    public io.reactivex.Observable<BaseResult> getTurnover(JsonRequestBean requestBean){
        // Same turnover endpoint as MerchantAccountApi and MerchantReportApi.
        return RequestFactory.getParams(ApiConstant.查询商家营业额.getAuthorUrl(),requestBean)
                .execute(BaseResult.class);
    }
    /**
     * 商家是否有权限
     */
    public io.reactivex.Observable<WithdrawCashStatusResult> queryWithdrawStatus(JsonRequestBean requestBean){
        // The permission reply is parsed into WithdrawCashStatusResult; applyWithdraw does not
        // call this first, so callers order the two calls themselves.
        return RequestFactory.getParams(ApiConstant.商家是否有权限申请提现.getAuthorUrl(),requestBean)
                .execute(WithdrawCashStatusResult.class);
    }

    /**
     * 申请提现
     */
    public io.reactivex.Observable<BaseResult> applyWithdraw(JsonRequestBean requestBean){
        // The only POST here; its reply is parsed into BaseResult rather than Base.
        return RequestFactory.postParams(ApiConstant.申请提现.getAuthorUrl(),requestBean)
                .execute(BaseResult.class);
    }
}
