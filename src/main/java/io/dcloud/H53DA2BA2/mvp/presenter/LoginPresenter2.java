/*
 * Sends profile, shop, SMS, admission and token requests through one LoginApi2 and reports each
 * reply to View2 along with the caller's type. Every observer overrides onSuccess to pass its
 * result to the view, and overrides onError to run super and then call onRequestFinished(type).
 * The shop and SMS requests share one public entry, sendRequest. It picks between them using the
 * operation field, which buildShopIdParams and buildSmsParams set, so one of those builders has to
 * run before sendRequest.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.LoginApi2;
import io.dcloud.H53DA2BA2.mvp.contract.LoginContract2;

/**
 * Requests of ThirdPartyLoginRegisterActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class LoginPresenter2 extends BasePresenter<LoginContract2.View2> {

    /**
     * Created once in the constructor; every request goes through it.
     */
    private final LoginApi2 model;

    /**
     * The request a params builder was last called for.
     */
    private String operation;

    public LoginPresenter2() {
        model = new LoginApi2();
    }

    //更新用户资料
    public void updateUserProfile(JsonRequestBean bean, final int type) {
        // Takes the bean from buildUserProfileParams. On success only onUserInfoResult is called,
        // and onRequestFinished is not.
        subscribe(model.updateUserProfile(bean), new ResponseObserver<UserInfoResult>(this, type) {
            @Override
            public void onSuccess(UserInfoResult result) {
                view.onUserInfoResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Runs after super, so the view learns the request has ended only after the
                // inherited error handling.
                view.onRequestFinished(type);
            }
        });
    }

    //发送店铺
    private void sendRequestShopId(JsonRequestBean bean, final int type) {
        // Private, so sendRequest reaches it only when operation equals "sendRequestShopId".
        subscribe(model.sendRequestShopId(bean), new ResponseObserver<ShopInfoResult>(this, type) {
            @Override
            public void onSuccess(ShopInfoResult result) {
                view.onShopInfoResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFinished(type);
            }
        });
    }

    //发送短信
    private void sendRequestSms(JsonRequestBean bean, final int type) {
        // Reached from sendRequest for any other value of operation, including null before any
        // builder has run.
        subscribe(model.sendRequestSms(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onSmsCodeResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFinished(type);
            }
        });
    }

    /**
     * One entry for several requests: the params builder called for it picks the request.
     */
    public void sendRequest(JsonRequestBean bean, int type) {
        // For example, buildShopIdParams followed by sendRequest runs the shop request. A later
        // buildSmsParams switches the next sendRequest to SMS. buildUserProfileParams,
        // buildUserIdParams and buildBindParams leave operation unchanged, so they do not change
        // the choice.
        if ("sendRequestShopId".equals(operation)) {
            sendRequestShopId(bean, type);
        } else {
            sendRequestSms(bean, type);
        }
    }

    //查询商家入驻信息
    public void queryUserDetail(JsonRequestBean bean, final int type) {
        subscribe(model.queryUserDetail(bean), new ResponseObserver<AdmissionAuditResult>(this, type) {
            @Override
            public void onSuccess(AdmissionAuditResult result) {
                view.onAdmissionAuditResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFinished(type);
            }
        });
    }

    //登录令牌
    public void requestToken(JsonRequestBean bean, final int type) {
        // The observer is typed String, so onTokenResult receives the reply as a String.
        subscribe(model.requestToken(bean), new ResponseObserver<String>(this, type) {
            @Override
            public void onSuccess(String result) {
                view.onTokenResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFinished(type);
            }
        });
    }

    public JsonRequestBean buildUserProfileParams(String mobile, String nickName, String userIcon, String sex) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        bean.addParams("nickName", nickName);
        bean.addParams("iconUrl", userIcon);
        bean.addParams("sex", sex);
        return bean;
    }

    public JsonRequestBean buildShopIdParams(String shopId) {
        // Set before the bean is built, so the next sendRequest takes the shop branch.
        operation = "sendRequestShopId";
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }

    public JsonRequestBean buildUserIdParams(String id) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("userId", id);
        return bean;
    }

    /**
     * lOGIN_SMS is stored under the key "type". operation is set so that sendRequest takes the SMS
     * branch.
     */
    public JsonRequestBean buildSmsParams(String mobile, String lOGIN_SMS) {
        operation = "sendRequestSms";
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        bean.addParams("type", lOGIN_SMS);
        return bean;
    }

    /**
     * Builds five entries. validateCode goes under "code" and aUTH_TYPE under "authType". None is
     * checked.
     */
    public JsonRequestBean buildBindParams(String mobile, String openId, String unionId, String validateCode, String aUTH_TYPE) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        bean.addParams("openId", openId);
        bean.addParams("unionId", unionId);
        bean.addParams("code", validateCode);
        bean.addParams("authType", aUTH_TYPE);
        return bean;
    }
}
