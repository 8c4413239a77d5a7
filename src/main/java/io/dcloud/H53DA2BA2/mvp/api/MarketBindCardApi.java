/*
 * Makes two postJson calls without keeping any state, one to 超市发送短信码 and one to 超市绑定卡超市绑定卡, both
 * mapped to BaseResult. The class enforces no order between them.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of MarketBindCardPresenter.
 */
public class MarketBindCardApi {

    //超市发送短信码
    public Observable<BaseResult> sendSmsCode(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.超市发送短信码.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //超市绑定卡超市绑定卡
    public Observable<BaseResult> bindCard(JsonRequestBean jsonRequestBean) {
        // This entry differs from the 超市绑定卡 entry used by MarketAddBankCardApi.
        return RequestFactory.postJson(
                ApiConstant.超市绑定卡超市绑定卡.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
