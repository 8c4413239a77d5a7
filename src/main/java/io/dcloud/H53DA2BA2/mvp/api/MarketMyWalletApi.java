/*
 * Makes three getParams calls without keeping any state, for bank cards, a service-fee payment and
 * a balance. Each is returned as an Observable of its reply bean, and nothing is shared between
 * them.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WxPayResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of MarketMyWalletPresenter.
 */
public class MarketMyWalletApi {

    //超市银行卡
    public Observable<BankCardRs> requestBankCards(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.超市银行卡.getAuthorUrl(),
                jsonRequestBean)
                .execute(BankCardRs.class);
    }

    //超市服务费缴费
    public Observable<WxPayResult> requestServiceFeePayment(JsonRequestBean jsonRequestBean) {
        // Even the payment call goes through getParams, and its reply is parsed as WxPayResult
        // rather than a plain status.
        return RequestFactory.getParams(
                ApiConstant.超市服务费缴费.getAuthorUrl(),
                jsonRequestBean)
                .execute(WxPayResult.class);
    }

    //超市余额
    public Observable<BaseResult> requestBalance(JsonRequestBean jsonRequestBean) {
        // The balance comes back as BaseResult, not a dedicated bean.
        return RequestFactory.getParams(
                ApiConstant.超市余额.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
