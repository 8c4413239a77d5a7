/*
 * One request: the bean goes through RequestFactory.postJson to the ApiConstant entry above, and
 * execute parses the reply as AccountDetailsRs, the result type that AccountDetailsApi also reads.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AccountDetailsRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of AccountDetailsPresenter2.
 */
public class AccountDetailsApi2 {

    //超市发送
    public Observable<AccountDetailsRs> send(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.超市发送.getAuthorUrl(),
                jsonRequestBean)
                .execute(AccountDetailsRs.class);
    }
}
