/*
 * Fetches user info from bean parameters and shop info by merchant id. The two calls build
 * requests differently: one sends GET parameters, the other passes a single value to getPath.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;

/**
 * 用户信息和店铺信息
 */
public class UserShopInfoApi {

    /**
     * Bean fields are sent as GET parameters; the reply is parsed into UserInfoResult.
     */
    public io.reactivex.Observable<UserInfoResult> getUserInfo(JsonRequestBean requestBean){
        return RequestFactory.getParams(ApiConstant.查询用户信息.getAuthorUrl(),requestBean)
                .execute(UserInfoResult.class);
    }

    /**
     * merchantId is handed to getPath with the shop info URL rather than sent as a bean parameter.
     */
    public io.reactivex.Observable<ShopInfoResult> getShopInfo(String merchantId) {
        return RequestFactory.getPath(ApiConstant.查询店铺信息.getAuthorUrl(), merchantId)
                .execute(ShopInfoResult.class);
    }
}
