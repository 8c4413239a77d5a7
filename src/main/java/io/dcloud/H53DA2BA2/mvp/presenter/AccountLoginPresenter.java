/*
 * Drives the login flow's server calls: looking up a user by mobile or by third-party ids,
 * fetching a token, admission audit status and shop info, and updating third-party profile data.
 * Each request method subscribes one AccountLoginApi call and forwards the parsed result to its
 * own view callback. Every failure goes to the same onRequestFailed with the caller's type. The
 * builder methods only pack arguments into a JsonRequestBean, and no state is kept between calls.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.AccountLoginApi;
import io.dcloud.H53DA2BA2.mvp.contract.AccountLoginContract;

/**
 * Requests of AccountLoginActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class AccountLoginPresenter extends BasePresenter<AccountLoginContract.LoginView> {

    private final AccountLoginApi model;

    public AccountLoginPresenter() {
        model = new AccountLoginApi();
    }

    //查询用户信息按手机号
    public void getUserInfoByMobile(JsonRequestBean bean, final int type) {
        // The result goes to onLoginUserInfo, while requestUserInfo uses a separate api call and
        // reports through onUserInfoBound, so the two lookups stay apart even with the same type.
        subscribe(model.getUserInfoByMobile(bean), new ResponseObserver<UserInfoResult>(this, type) {
            @Override
            public void onSuccess(UserInfoResult result) {
                view.onLoginUserInfo(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // Every error handler here calls the observer's default first, then
                // onRequestFailed with the same type, so the view learns which request failed.
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    //查询第三方用户信息
    public void getThirdPartyUserInfo(JsonRequestBean bean, final int type) {
        // The result goes to onThirdPartyUserInfo, separate from the mobile lookup's callback.
        subscribe(model.getThirdPartyUserInfo(bean), new ResponseObserver<UserInfoResult>(this, type) {
            @Override
            public void onSuccess(UserInfoResult result) {
                view.onThirdPartyUserInfo(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    //用户信息
    public void requestUserInfo(JsonRequestBean bean, final int type) {
        subscribe(model.requestUserInfo(bean), new ResponseObserver<UserInfoResult>(this, type) {
            @Override
            public void onSuccess(UserInfoResult result) {
                view.onUserInfoBound(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    //查询令牌
    public void getToken(JsonRequestBean bean, final int type) {
        // The token arrives as a plain String rather than a result bean, so onTokenResult gets the
        // raw value.
        subscribe(model.getToken(bean), new ResponseObserver<String>(this, type) {
            @Override
            public void onSuccess(String result) {
                view.onTokenResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    //查询入驻审核
    public void getAdmissionAudit(JsonRequestBean bean, final int type) {
        // The audit result reaches onAdmissionAuditResult; nothing is cached here.
        subscribe(model.getAdmissionAudit(bean), new ResponseObserver<AdmissionAuditResult>(this, type) {
            @Override
            public void onSuccess(AdmissionAuditResult result) {
                view.onAdmissionAuditResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    //查询店铺信息
    public void getShopInfo(JsonRequestBean bean, final int type) {
        subscribe(model.getShopInfo(bean), new ResponseObserver<ShopInfoResult>(this, type) {
            @Override
            public void onSuccess(ShopInfoResult result) {
                view.onShopInfoResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    //更新第三方信息
    public void updateThirdPartyInfo(JsonRequestBean bean, final int type) {
        // The response is the generic Base type, reported through onBaseResult.
        subscribe(model.updateThirdPartyInfo(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onBaseResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * Builds a single mobile key, the same body that buildUserInfoParams builds.
     */
    public JsonRequestBean buildMobileParams(String mobile) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        return bean;
    }

    /**
     * Both ids are added unchecked.
     */
    public JsonRequestBean buildThirdPartyParams(String openId, String unionId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("openId", openId);
        bean.addParams("unionId", unionId);
        return bean;
    }

    public JsonRequestBean buildUserInfoParams(String mobile) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        return bean;
    }

    /**
     * Argument names differ from the keys: loginUserName is sent as userName, openId as password
     * and aUTH_TYPE as authType. For example, arguments ("u1", "o1", "t1") give userName u1,
     * password o1 and authType t1.
     */
    public JsonRequestBean buildTokenParams(String loginUserName, String openId, String aUTH_TYPE) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("userName", loginUserName);
        bean.addParams("password", openId);
        bean.addParams("authType", aUTH_TYPE);
        return bean;
    }

    /**
     * The body holds only userId, added as given.
     */
    public JsonRequestBean buildAuditParams(String userId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("userId", userId);
        return bean;
    }

    public JsonRequestBean buildShopParams(String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }

    /**
     * loginUserName goes out under mobile, userIcon under iconUrl and sexStr under sex; the sex
     * value is sent as the caller's string, with no conversion here.
     */
    public JsonRequestBean buildThirdPartyInfoParams(String loginUserName, String nickName, String userIcon, String sexStr) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", loginUserName);
        bean.addParams("nickName", nickName);
        bean.addParams("iconUrl", userIcon);
        bean.addParams("sex", sexStr);
        return bean;
    }
}
