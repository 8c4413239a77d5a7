/*
 * Loads bills through getParams and returns them as an Observable of QueryBillsLogRs.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.QueryBillsLogRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ZSCustomQueryPresenter.
 */
public class ZSCustomQueryApi {

    //中商查询账单
    public Observable<QueryBillsLogRs> loadBills(JsonRequestBean jsonRequestBean) {
        // The bean goes in unchanged, so any date range or paging must already be set by the
        // caller.
        return RequestFactory.getParams(
                ApiConstant.中商查询账单.getAuthorUrl(),
                jsonRequestBean)
                .execute(QueryBillsLogRs.class);
    }
}
