/*
 * Supports employee sign-up with three calls: a shop list to choose from, a validation code and
 * the registration itself. The reads use getParams and the registration uses postJson. The class
 * keeps no state, so the caller must put the steps in order.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopNameInfo;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of RegistPresenter.
 */
public class RegistApi {

    //中商员工店铺列表
    public Observable<ShopNameInfo> requestShopList(JsonRequestBean jsonRequestBean) {
        // Shops are typed ShopNameInfo.
        return RequestFactory.getParams(
                ApiConstant.中商员工店铺列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(ShopNameInfo.class);
    }

    //中商员工注册
    public Observable<Base> register(JsonRequestBean jsonRequestBean) {
        // The registration reply is typed only as Base.
        return RequestFactory.postJson(
                ApiConstant.中商员工注册.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //中商员工验证码
    public Observable<BaseResult> requestValidateCode(JsonRequestBean jsonRequestBean) {
        // The code request uses getParams and is typed BaseResult.
        return RequestFactory.getParams(
                ApiConstant.中商员工验证码.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
