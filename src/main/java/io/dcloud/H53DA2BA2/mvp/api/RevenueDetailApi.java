/*
 * Fetches an employee's revenue details as an Observable of REDetailBean, and the class holds no
 * state.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.REDetailBean;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of RevenueDetailPresenter.
 */
public class RevenueDetailApi {

    //中商员工收益详情
    public Observable<REDetailBean> request(JsonRequestBean jsonRequestBean) {
        // The bean goes to getParams along with the URL from the ApiConstant entry.
        return RequestFactory.getParams(
                ApiConstant.中商员工收益详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(REDetailBean.class);
    }
}
