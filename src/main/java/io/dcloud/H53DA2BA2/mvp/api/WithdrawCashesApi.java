/*
 * Loads records through getParams and returns them as an Observable of MarketTXRecordRs.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.MarketTXRecordRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of WithdrawCashesPresenter.
 */
public class WithdrawCashesApi {

    //超市查询记录
    public Observable<MarketTXRecordRs> loadRecords(JsonRequestBean jsonRequestBean) {
        // The bean is passed on unchanged, so any date or paging values must already be in it.
        return RequestFactory.getParams(
                ApiConstant.超市查询记录.getAuthorUrl(),
                jsonRequestBean)
                .execute(MarketTXRecordRs.class);
    }
}
