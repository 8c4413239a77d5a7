/*
 * Adds a recommended dish through one stateless post whose reply is typed as the plain Base type.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.dcloud.H53DA2BA2.libbasic.network.request.UploadRequest;
import io.reactivex.Observable;

/**
 * Endpoints of RecomDishesPresenter.
 */
public class RecomDishesApi {

    //添加推荐菜品
    public Observable<Base> addRecomDishes(JsonRequestBean jsonRequestBean) {
        // The dish fields must already be in the bean, which goes to postJson as given.
        return RequestFactory.postJson(
                ApiConstant.添加推荐菜品.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }
}
