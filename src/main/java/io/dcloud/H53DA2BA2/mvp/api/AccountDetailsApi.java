/*
 * Two Observables of AccountDetailsRs for the same ApiConstant entry. Each passes the bean to
 * RequestFactory.getParams with that entry's getAuthorUrl, and execute parses the reply.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AccountDetailsRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of AccountDetailsPresenter.
 */
public class AccountDetailsApi {

    //超市查询账户详情
    public Observable<AccountDetailsRs> loadAccountDetails(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.超市查询账户详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(AccountDetailsRs.class);
    }

    //超市查询账户详情
    public Observable<AccountDetailsRs> requestAccountDetails(JsonRequestBean jsonRequestBean) {
        // The same request as loadAccountDetails, so a change to one must be repeated in the
        // other.
        return RequestFactory.getParams(
                ApiConstant.超市查询账户详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(AccountDetailsRs.class);
    }
}
