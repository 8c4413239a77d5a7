/*
 * Fetches write-off records for the monthly screen as one Observable, and the class keeps no
 * fields.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.MarketWriteOffRecordRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of MonthlyPresenter.
 */
public class MonthlyApi {

    //超市核销记录
    public Observable<MarketWriteOffRecordRs> requestWriteOffRecords(JsonRequestBean jsonRequestBean) {
        // The bean goes to getParams together with the URL from the ApiConstant entry, and the
        // reply type is MarketWriteOffRecordRs.
        return RequestFactory.getParams(
                ApiConstant.超市核销记录.getAuthorUrl(),
                jsonRequestBean)
                .execute(MarketWriteOffRecordRs.class);
    }
}
