/*
 * Passes the caller's JsonRequestBean to RequestFactory.getParams with the 查询支出详情 URL and exposes
 * the reply as an Observable of ExpenditureDetailsResult.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.ExpenditureDetailsResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ExpenditureDetailsPresenter.
 */
public class ExpenditureDetailsApi {

    //查询支出详情
    public Observable<ExpenditureDetailsResult> queryExpenditureDetails(JsonRequestBean jsonRequestBean) {
        // No validation happens here; the bean goes straight to the factory.
        return RequestFactory.getParams(
                ApiConstant.查询支出详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(ExpenditureDetailsResult.class);
    }
}
