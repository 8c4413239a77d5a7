/*
 * Supplies the car home screen with notices and business data through two independent getParams
 * calls that return Observables.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AppNotice;
import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of CarHomePresenter.
 */
public class CarHomeApi {

    //汽车查询公告
    public Observable<AppNotice> getNotices(JsonRequestBean jsonRequestBean) {
        // Reads notices from the 汽车查询公告 entry as AppNotice.
        return RequestFactory.getParams(
                ApiConstant.汽车查询公告.getAuthorUrl(),
                jsonRequestBean)
                .execute(AppNotice.class);
    }

    //汽车查询营业数据
    public Observable<BusinessData> getBusinessData(JsonRequestBean jsonRequestBean) {
        // Uses 汽车查询营业数据, not the 查询营业数据 entry of BusinessDataApi, although both yield
        // BusinessData.
        return RequestFactory.getParams(
                ApiConstant.汽车查询营业数据.getAuthorUrl(),
                jsonRequestBean)
                .execute(BusinessData.class);
    }
}
