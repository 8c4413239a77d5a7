/*
 * Loads supermarket goods categories and saves their order, returning both replies as Observables.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ClassifiedManagePresenter.
 */
public class ClassifiedManageApi {

    //超市查询分类
    public Observable<CSGoodsCategoryRs> loadCategories(JsonRequestBean jsonRequestBean) {
        // Reads the categories with getParams into CSGoodsCategoryRs.
        return RequestFactory.getParams(
                ApiConstant.超市查询分类.getAuthorUrl(),
                jsonRequestBean)
                .execute(CSGoodsCategoryRs.class);
    }

    //超市保存排序
    public Observable<Base> saveSort(JsonRequestBean jsonRequestBean) {
        // Posts the new order as JSON and returns a bare Base. The caller's bean must carry the
        // order to save.
        return RequestFactory.postJson(
                ApiConstant.超市保存排序.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }
}
