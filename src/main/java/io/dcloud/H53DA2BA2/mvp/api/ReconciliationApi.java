/*
 * Gives the reconciliation screen two independent reads, account details and the bill log, each an
 * Observable built with getParams from the caller's bean.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AccountDetailsRs;
import io.dcloud.H53DA2BA2.bean.QueryBillsLogRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ReconciliationPresenter.
 */
public class ReconciliationApi {

    //超市账户详情
    public Observable<AccountDetailsRs> requestAccountDetails(JsonRequestBean jsonRequestBean) {
        // Account details are typed AccountDetailsRs.
        return RequestFactory.getParams(
                ApiConstant.超市账户详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(AccountDetailsRs.class);
    }

    //超市查询账单日志
    public Observable<QueryBillsLogRs> queryBillsLog(JsonRequestBean jsonRequestBean) {
        // The bill log is typed QueryBillsLogRs. No state links it to requestAccountDetails, so
        // either may run first.
        return RequestFactory.getParams(
                ApiConstant.超市查询账单日志.getAuthorUrl(),
                jsonRequestBean)
                .execute(QueryBillsLogRs.class);
    }
}
