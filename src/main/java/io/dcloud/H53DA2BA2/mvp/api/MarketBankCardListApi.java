/*
 * Makes two calls without keeping any state: a postJson unbind mapped to Base and a getParams
 * card-list query mapped to BankCardRs, each returned as an Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of MarketBankCardListPresenter.
 */
public class MarketBankCardListApi {

    //超市解绑卡
    public Observable<Base> unbindCard(JsonRequestBean jsonRequestBean) {
        // This class offers no combined unbind-and-reload; loadCardList is a separate request.
        return RequestFactory.postJson(
                ApiConstant.超市解绑卡.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市查询卡列表
    public Observable<BankCardRs> loadCardList(JsonRequestBean jsonRequestBean) {
        // BankCardRs is also the reply type of the card queries in MarketMyWalletApi and
        // MarketPutForwardApi.
        return RequestFactory.getParams(
                ApiConstant.超市查询卡列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(BankCardRs.class);
    }
}
