/*
 * Forwards the caller's JsonRequestBean through RequestFactory.getParams to the 中商员工商品 URL,
 * keeping no state.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AppOrderList;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of GoodsPresenter.
 */
public class GoodsApi {

    //中商员工商品
    public Observable<AppOrderList> request(JsonRequestBean jsonRequestBean) {
        // The response bean is AppOrderList, so callers read the goods data through that type.
        return RequestFactory.getParams(
                ApiConstant.中商员工商品.getAuthorUrl(),
                jsonRequestBean)
                .execute(AppOrderList.class);
    }
}
