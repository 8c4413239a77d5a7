/*
 * Makes three getParams calls without keeping any state, for the card list, the withdrawal and the
 * balance. Each is returned as an Observable typed by the class passed to execute.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of MarketPutForwardPresenter.
 */
public class MarketPutForwardApi {

    //超市提现超市银行卡
    public Observable<BankCardRs> requestBankCards(JsonRequestBean jsonRequestBean) {
        // Uses its own 超市提现超市银行卡 entry, not the 超市银行卡 entry in MarketMyWalletApi, though both map
        // to BankCardRs.
        return RequestFactory.getParams(
                ApiConstant.超市提现超市银行卡.getAuthorUrl(),
                jsonRequestBean)
                .execute(BankCardRs.class);
    }

    //超市提现
    public Observable<Base> requestWithdraw(JsonRequestBean jsonRequestBean) {
        // The withdrawal itself also goes through getParams and maps to Base.
        return RequestFactory.getParams(
                ApiConstant.超市提现.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市提现超市余额
    public Observable<BaseResult> requestBalance(JsonRequestBean jsonRequestBean) {
        // The balance maps to BaseResult, as in MarketMyWalletApi, but comes from the 超市提现超市余额
        // entry.
        return RequestFactory.getParams(
                ApiConstant.超市提现超市余额.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
