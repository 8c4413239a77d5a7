/*
 * Runs user, shop, login and per-kind account requests for LoginContract3's view, using two api
 * objects fixed in the constructor. getUserInfo and getShopInfo go through model and override
 * onResponse, so handleState runs for requestType 1. Every other request goes through accountModel
 * and overrides only onSuccess, so no type reaches handleState. Each build*Params method makes the
 * bean for its matching request, and the caller passes it in. The two api fields are the only
 * state.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.api.UserAccountApi;
import io.dcloud.H53DA2BA2.mvp.api.UserShopInfoApi;
import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.CosmeticsUserInfoRs;
import io.dcloud.H53DA2BA2.bean.EmployeesRs;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.bean.MarketUserInfo;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.ZsStaffShopInfo;
import io.dcloud.H53DA2BA2.mvp.contract.LoginContract3;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

/**
 * Presenter for the welcome screen's automatic login. It loads user info and shop info through
 * one UserShopInfoApi, and the login and per-kind user requests through one UserAccountApi.
 */
public class LoginPresenter3 extends BasePresenter<LoginContract3.LoginView> {

    /**
     * Serves only getUserInfo and getShopInfo.
     */
    private final UserShopInfoApi model;

    /**
     * Serves login and every request after it in this class.
     */
    private final UserAccountApi accountModel;

    public LoginPresenter3() {
        model = new UserShopInfoApi();
        accountModel = new UserAccountApi();
    }

    /**
     * 获取用户信息
     *
     * @param jsonRequestBean 请求参数
     * @param requestType     请求类型，为 1 时处理响应状态
     */
    public void getUserInfo(JsonRequestBean jsonRequestBean, final int requestType) {
        // Takes the bean from buildUserInfoParams. The reply is parsed as UserInfoResult and goes
        // to onUserInfo.
        subscribe(model.getUserInfo(jsonRequestBean), new ResponseObserver<UserInfoResult>(this, requestType) {
            @Override
            public void onSuccess(UserInfoResult userInfoResult) {
                view.onUserInfo(userInfoResult, requestType);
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
    public JsonRequestBean buildUserInfoParams(String mobile) {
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
    public void getShopInfo(String shopId, final int requestType) {
        // shopId is passed straight to the API, with no request bean built.
        subscribe(model.getShopInfo(shopId), new ResponseObserver<ShopInfoResult>(this, requestType) {
            @Override
            public void onSuccess(ShopInfoResult shopInfoResult) {
                // The view gets the parsed ShopInfoResult and the same requestType.
                view.onShopInfoResult(shopInfoResult, requestType);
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
                // Adds nothing to super, so a failure produces no onShopInfoResult call.
                super.onError(e);
            }
        });
    }

    /**
     * Returns content unchanged, including null.
     */
    public String buildShopInfoParams(String content) {
        // getShopInfo takes the shop ID as a String, so this builder passes its argument through
        // without making a bean.
        return content;
    }

    //登录认证，取 token
    public void login(JsonRequestBean bean, final int type) {
        // Calls the same loginForToken as LoginPresenter.getToken, but with no onResponse
        // override, so type 1 does not run handleState here.
        subscribe(accountModel.loginForToken(bean), new ResponseObserver<String>(this, type) {
            @Override
            public void onSuccess(String s) {
                view.onLoginToken(s, type);
            }
        });
    }

    /**
     * credential is stored under "password". The values are passed on as given.
     */
    public JsonRequestBean buildLoginParams(String userName, String credential, String authType) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("userName", userName);
        bean.addParams("password", credential);
        bean.addParams("authType", authType);
        return bean;
    }

    //商家入驻信息
    public void getAdmissionAudit(JsonRequestBean bean, final int type) {
        // Takes the bean from buildAdmissionAuditParams. The reply goes to onAdmissionAudit.
        subscribe(accountModel.queryShopAdmission(bean), new ResponseObserver<AdmissionAuditResult>(this, type) {
            @Override
            public void onSuccess(AdmissionAuditResult result) {
                view.onAdmissionAudit(result, type);
            }
        });
    }

    public JsonRequestBean buildAdmissionAuditParams(String userId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("userId", userId);
        return bean;
    }

    //超市用户信息
    public void getMarketUserInfo(JsonRequestBean bean, final int type) {
        // Takes the bean from buildMarketUserInfoParams. Only onSuccess is overridden.
        subscribe(accountModel.queryMarketUserInfo(bean), new ResponseObserver<MarketUserInfo>(this, type) {
            @Override
            public void onSuccess(MarketUserInfo info) {
                view.onMarketUserInfo(info, type);
            }
        });
    }

    public JsonRequestBean buildMarketUserInfoParams(String mobile) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        return bean;
    }

    //超市商户信息，按 token 的用户查
    public void getMarketShopInfo(JsonRequestBean bean, final int type) {
        // Takes the bean from buildMarketShopInfoParams, which carries no entries.
        subscribe(accountModel.queryMarketShopInfo(bean), new ResponseObserver<MarketShopInfo>(this, type) {
            @Override
            public void onSuccess(MarketShopInfo info) {
                view.onMarketShopInfo(info, type);
            }
        });
    }

    /**
     * Returns an empty bean, so this request sends no parameters from here.
     */
    public JsonRequestBean buildMarketShopInfoParams() {
        return new JsonRequestBean();
    }

    //化妆品分销商信息
    public void getCosmeticsUserInfo(JsonRequestBean bean, final int type) {
        // The reply is parsed as CosmeticsUserInfoRs and goes to onCosmeticsUserInfo with type.
        subscribe(accountModel.queryCosmeticsUserInfo(bean), new ResponseObserver<CosmeticsUserInfoRs>(this, type) {
            @Override
            public void onSuccess(CosmeticsUserInfoRs rs) {
                view.onCosmeticsUserInfo(rs, type);
            }
        });
    }

    public JsonRequestBean buildCosmeticsUserInfoParams(String mobile) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        return bean;
    }

    //中商员工审核信息
    public void getEmployees(JsonRequestBean bean, final int type) {
        // Takes the bean from buildEmployeesParams. The reply goes to onEmployees.
        subscribe(accountModel.queryEmployees(bean), new ResponseObserver<EmployeesRs>(this, type) {
            @Override
            public void onSuccess(EmployeesRs rs) {
                view.onEmployees(rs, type);
            }
        });
    }

    public JsonRequestBean buildEmployeesParams(String mobile) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        return bean;
    }

    //中商员工店铺信息
    public void getZsStaffShopInfo(JsonRequestBean bean, final int type) {
        // Takes the bean from buildZsStaffShopInfoParams. The reply goes to onZsStaffShopInfo.
        subscribe(accountModel.queryZsStaffShopInfo(bean), new ResponseObserver<ZsStaffShopInfo>(this, type) {
            @Override
            public void onSuccess(ZsStaffShopInfo info) {
                view.onZsStaffShopInfo(info, type);
            }
        });
    }

    /**
     * Mobile is the only key, as in the other per-kind builders here.
     */
    public JsonRequestBean buildZsStaffShopInfoParams(String mobile) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        return bean;
    }
}
