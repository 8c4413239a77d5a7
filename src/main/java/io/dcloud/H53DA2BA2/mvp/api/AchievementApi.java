/*
 * One request: the bean goes to RequestFactory.getParams for the ApiConstant entry above, and an
 * Observable of MyAchievementsList comes back, parsed by execute.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.MyAchievementsList;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of AchievementPresenter.
 */
public class AchievementApi {

    //化妆品查询业绩
    public Observable<MyAchievementsList> loadAchievements(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.化妆品查询业绩.getAuthorUrl(),
                jsonRequestBean)
                .execute(MyAchievementsList.class);
    }
}
