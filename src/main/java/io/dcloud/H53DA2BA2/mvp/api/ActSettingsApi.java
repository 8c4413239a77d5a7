/*
 * Wraps one backend call for activity settings and returns the reply as an RxJava Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ActSettingsPresenter.
 */
public class ActSettingsApi {

    //活动设置
    public Observable<BaseResult> request(JsonRequestBean jsonRequestBean) {
        // Built with getParams rather than postJson. The BaseResult.class given to execute sets
        // the Observable's element type.
        return RequestFactory.getParams(
                ApiConstant.活动设置.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
