/*
 * Passes the caller's JsonRequestBean to RequestFactory.getParams with the 超市查询超市缴费数据 URL and
 * returns an Observable of MarketWriteOffRecordRs.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.MarketWriteOffRecordRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of MarketWriteOffRecordPresenter.
 */
public class MarketWriteOffRecordApi {

    //超市查询超市缴费数据
    public Observable<MarketWriteOffRecordRs> getMarketPaymentData(JsonRequestBean jsonRequestBean) {
        // No checks happen here; the bean goes straight to the factory.
        return RequestFactory.getParams(
                ApiConstant.超市查询超市缴费数据.getAuthorUrl(),
                jsonRequestBean)
                .execute(MarketWriteOffRecordRs.class);
    }
}
