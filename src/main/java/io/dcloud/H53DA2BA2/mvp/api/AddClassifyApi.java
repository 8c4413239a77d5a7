/*
 * Wraps the supermarket add-category call: it takes the caller's JsonRequestBean and returns a
 * Base result as an Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of AddClassifyPresenter.
 */
public class AddClassifyApi {

    //超市添加分类
    public Observable<Base> addClassify(JsonRequestBean jsonRequestBean) {
        // Uses postJson with the author URL of the 超市添加分类 entry. This method adds nothing to the
        // bean, so the presenter must fill it first.
        return RequestFactory.postJson(
                ApiConstant.超市添加分类.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }
}
