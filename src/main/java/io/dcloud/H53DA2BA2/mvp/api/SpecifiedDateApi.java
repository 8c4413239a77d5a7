/*
 * Loads business data for a date chosen by the caller and returns it as an Observable of
 * BusinessData.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of SpecifiedDatePresenter.
 */
public class SpecifiedDateApi {

    //指定日期查询营业数据
    public Observable<BusinessData> loadBusinessData(JsonRequestBean jsonRequestBean) {
        // The date must already be in the bean, because this method adds nothing.
        // WriteOffApi2.loadBusinessData returns the same BusinessData type from another endpoint.
        return RequestFactory.getParams(
                ApiConstant.指定日期查询营业数据.getAuthorUrl(),
                jsonRequestBean)
                .execute(BusinessData.class);
    }
}
