/*
 * Posts the caller's JsonRequestBean to the 超市绑定卡 URL and returns an Observable of BaseResult,
 * keeping no state.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of MarketAddBankCardPresenter.
 */
public class MarketAddBankCardApi {

    //超市绑定卡
    public Observable<BaseResult> bindCard(JsonRequestBean jsonRequestBean) {
        // This is not the same entry as MarketBindCardApi.bindCard, which uses 超市绑定卡超市绑定卡.
        return RequestFactory.postJson(
                ApiConstant.超市绑定卡.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
