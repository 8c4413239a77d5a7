/*
 * Fetches the after-sale details of one record as an Observable of AfterSaleDetailsRs.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AfterSaleDetailsRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of AfterSalePresenter.
 */
public class AfterSaleApi {

    //中商详情
    public Observable<AfterSaleDetailsRs> requestDetails(JsonRequestBean jsonRequestBean) {
        // Reaches the 中商详情 entry through getParams. Whatever identifies the record must already be
        // in the caller's bean.
        return RequestFactory.getParams(
                ApiConstant.中商详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(AfterSaleDetailsRs.class);
    }
}
