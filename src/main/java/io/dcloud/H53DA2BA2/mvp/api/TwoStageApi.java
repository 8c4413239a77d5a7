/*
 * Loads the category list with getParams and returns it as an Observable of
 * BusinessCategoryListResult.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BusinessCategoryListResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of TwoStagePresenter.
 */
public class TwoStageApi {

    //查询分类列表
    public Observable<BusinessCategoryListResult> loadCategoryList(JsonRequestBean jsonRequestBean) {
        // The bean is passed on unchanged, so any parent-category value the server reads must
        // already be set in it.
        return RequestFactory.getParams(
                ApiConstant.查询分类列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(BusinessCategoryListResult.class);
    }
}
