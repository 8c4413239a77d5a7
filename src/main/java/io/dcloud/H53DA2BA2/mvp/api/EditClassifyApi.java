/*
 * Sends five category-editing requests without keeping any state. Every method pairs one
 * ApiConstant URL with the caller's JsonRequestBean through RequestFactory.postJson and returns an
 * Observable typed by the class passed to execute. No call depends on another, so the presenter
 * decides the order.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of EditClassifyPresenter.
 */
public class EditClassifyApi {

    //超市移动二级分类
    public Observable<Base> moveSecondCategory(JsonRequestBean jsonRequestBean) {
        // Move, delete and update map the reply to the library's Base class, not BaseResult.
        return RequestFactory.postJson(
                ApiConstant.超市移动二级分类.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市删除二级分类
    public Observable<Base> deleteSecondCategory(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.超市删除二级分类.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市更新分类
    public Observable<Base> updateCategory(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.超市更新分类.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市添加二级分类
    public Observable<BaseResult> addSecondCategory(JsonRequestBean jsonRequestBean) {
        // Only the add call maps its reply to BaseResult; the other four use Base.
        return RequestFactory.postJson(
                ApiConstant.超市添加二级分类.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //超市删除置顶分类
    public Observable<Base> deleteTopCategory(JsonRequestBean jsonRequestBean) {
        // Same postJson shape as the second-level delete, but aimed at the 超市删除置顶分类 URL.
        return RequestFactory.postJson(
                ApiConstant.超市删除置顶分类.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }
}
