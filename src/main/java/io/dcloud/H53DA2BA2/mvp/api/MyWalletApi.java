/*
 * Serves the wallet screen with three independent requests: bank cards, card info and a
 * service-fee payment. The two reads use getParams and the payment uses postJson. Every method
 * returns an Observable, and the class keeps no fields between calls.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.bean.WxPayResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of MyWalletPresenter.
 */
public class MyWalletApi {

    //查询银行卡
    public Observable<BankCardRs> loadBankCards(JsonRequestBean jsonRequestBean) {
        // The card list is typed BankCardRs.
        return RequestFactory.getParams(
                ApiConstant.查询银行卡.getAuthorUrl(),
                jsonRequestBean)
                .execute(BankCardRs.class);
    }

    //支付服务费
    public Observable<WxPayResult> payServiceFee(JsonRequestBean jsonRequestBean) {
        // The fee payment is typed WxPayResult, the same type PaymentApi.wxPay returns.
        return RequestFactory.postJson(
                ApiConstant.支付服务费.getAuthorUrl(),
                jsonRequestBean)
                .execute(WxPayResult.class);
    }

    //查询卡信息
    public Observable<UserCardInfoResult> loadCardInfo(JsonRequestBean jsonRequestBean) {
        // Card details come back typed as UserCardInfoResult.
        return RequestFactory.getParams(
                ApiConstant.查询卡信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(UserCardInfoResult.class);
    }
}
