package io.dcloud.H53DA2BA2.presenter;

import io.dcloud.H53DA2BA2.api.UserShopInfoApi;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.contract.UserContract;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

/**
 * Presenter for the user view. It loads user info and shop info through one UserShopInfoApi
 * created in the constructor.
 */
public class UserPresenter extends BasePresenter<UserContract.UserView> {

    private final UserShopInfoApi model;

    public UserPresenter() {
        model = new UserShopInfoApi();
    }

    /**
     * 获取用户信息
     *
     * @param jsonRequestBean 请求参数
     * @param requestType     请求类型，为 1 时处理响应状态
     */
    public void loadUserInfo(JsonRequestBean jsonRequestBean, final int requestType) {
        subscribe(model.getUserInfo(jsonRequestBean), new ResponseObserver<UserInfoResult>(this, requestType) {
            @Override
            public void onSuccess(UserInfoResult userInfoResult) {
                view.onUserInfoLoaded(userInfoResult, requestType);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                // Base handling runs first. State handling follows only when requestType is 1.
                super.onResponse(responseModel);
                if (1 == requestType) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors get only the base handling, and the view receives no onResult call.
                super.onError(e);
            }
        });
    }

    /**
     * 获取用户信息请求参数构建
     * @param mobile 手机号码
     */
    public JsonRequestBean buildMobileBean(String mobile) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        // Only the mobile number is sent. Null is passed along as it is.
        jsonRequestBean.addParams("mobile", mobile);
        return jsonRequestBean;
    }

    /**
     * 获取店铺信息
     * @param shopId 店铺id
     * @param requestType     请求类型，为 1 时处理响应状态
     */
    public void loadShopInfo(String shopId, final int requestType) {
        // shopId is passed straight to the API, with no request bean built.
        subscribe(model.getShopInfo(shopId), new ResponseObserver<ShopInfoResult>(this, requestType) {
            @Override
            public void onSuccess(ShopInfoResult shopInfoResult) {
                view.onShopInfoLoaded(shopInfoResult, requestType);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                if (1 == requestType) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Returns content unchanged, including null.
     */
    public String normalizeText(String content) {
        return content;
    }

}
