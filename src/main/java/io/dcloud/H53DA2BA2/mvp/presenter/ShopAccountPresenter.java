/*
 * Presenter for the merchant account screen. Each load, send or submit method subscribes one
 * WechatAccountApi call through a ResponseObserver that carries the caller's type. On success it
 * forwards the body to a matching view method with that type. A type of 1 also sends the raw
 * response to handleState, while errors go only to the base observer. The build methods produce
 * the request beans; nothing in the code ties a builder to a call, so the caller picks the
 * pairing. Apart from the api instance, the presenter holds no state of its own.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.api.WechatAccountApi;
import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopAppRegisterResult;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.mvp.contract.ShopAccountContract;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

/**
 * 商家账号界面的控制层
 */
public class ShopAccountPresenter extends BasePresenter<ShopAccountContract.ShopAccountView> {

    /**
     * One api instance is shared by every request in this presenter.
     */
    private final WechatAccountApi accountModel = new WechatAccountApi();

    //商家APP手机验证码登录
    public void loadShopAppRegister(JsonRequestBean bean,final int type){
        // Sends the bean to loginByPhone and shows a ShopAppRegisterResult on success.
        subscribe(accountModel.loginByPhone(bean), new ResponseObserver<ShopAppRegisterResult>(this,type) {
            @Override
            public void onSuccess(ShopAppRegisterResult result) {
                view.showShopAppRegisterResult(result,type);
            }

            @Override
            public void onResponse(ResponseModel value) {
                super.onResponse(value);
                // handleState runs only for type 1, after the base observer's own handling.
                if(1 == type){
                    handleState(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Puts the mobile under the key shopMobile, the same key buildSmsBean uses.
     */
    public JsonRequestBean buildShopMobileBean(String mobile){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("shopMobile",mobile);
        return jsonRequestBean;
    }

    public void loadShopBase(JsonRequestBean bean,final int type){
        // Sends the bean to checkVerifyCode and passes the plain Base reply to showShopBase.
        subscribe(accountModel.checkVerifyCode(bean), new ResponseObserver<Base>(this,type) {
            @Override
            public void onSuccess(Base base) {
                view.showShopBase(base,type);
            }

            @Override
            public void onResponse(ResponseModel value) {
                super.onResponse(value);
                if(1 == type){
                    handleState(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The code goes under smsContent and the mobile under shopMobile.
     */
    public JsonRequestBean buildSmsBean(String code,String mobile){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("smsContent",code);
        jsonRequestBean.addParams("shopMobile",mobile);
        return jsonRequestBean;
    }

    public void sendSmsCode(JsonRequestBean bean,final int type){
        // Calls authenticateLogin and passes the BaseResult to showSmsResult.
        subscribe(accountModel.authenticateLogin(bean),new ResponseObserver<BaseResult>(this,type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.showSmsResult(result,type);
            }

            @Override
            public void onResponse(ResponseModel value) {
                super.onResponse(value);
                    if(1 == type){
                        handleState(value);
                    }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Bean holding only the userName parameter.
     */
    public JsonRequestBean buildUserNameBean(String userName){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("userName",userName);
        return jsonRequestBean;
    }

    public void loadAccountUserInfo(JsonRequestBean bean,final int type){
        // Calls registerWechatUser and passes the UserInfoResult to showAccountUserInfo.
        subscribe(accountModel.registerWechatUser(bean),new ResponseObserver<UserInfoResult>(this,type) {
            @Override
            public void onSuccess(UserInfoResult userInfo) {
                view.showAccountUserInfo(userInfo,type);
            }

            @Override
            public void onResponse(ResponseModel value) {
                super.onResponse(value);
                if(1 == type){
                    handleState(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * userName is sent under the key mobile, and sourceType is always the fixed string "3".
     */
    public JsonRequestBean buildOpenIdLoginBean(String userName,String openId,String unionId){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("mobile",userName);
        jsonRequestBean.addParams("openId",openId);
        jsonRequestBean.addParams("unionId",unionId);
        jsonRequestBean.addParams("sourceType","3");
        return jsonRequestBean;
    }


    //判断商家是否审核通过
    public void loadAdmissionAudit(JsonRequestBean bean,final int type){
        // Calls queryShopAdmission and passes the AdmissionAuditResult to showAdmissionAudit.
        subscribe(accountModel.queryShopAdmission(bean),new ResponseObserver<AdmissionAuditResult>(this,type) {
            @Override
            public void onSuccess(AdmissionAuditResult result) {
                view.showAdmissionAudit(result,type);
            }

            @Override
            public void onResponse(ResponseModel value) {
                super.onResponse(value);
                if(1 == type){
                    handleState(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Bean holding only the userId parameter.
     */
    public JsonRequestBean buildUserIdBean(String userId){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("userId",userId);
        return jsonRequestBean;
    }

    public void submitShopBase(JsonRequestBean bean,final int type){
        // Calls updateUserBaseInfo and passes the Base reply to showShopBaseUpdateResult.
        subscribe(accountModel.updateUserBaseInfo(bean), new ResponseObserver<Base>(this,type) {
            @Override
            public void onSuccess(Base structure) {
                view.showShopBaseUpdateResult(structure,type);
            }

            @Override
            public void onResponse(ResponseModel value) {
                super.onResponse(value);
                if(1 == type){
                    handleState(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * As in buildOpenIdLoginBean, userName goes under the key mobile; the other three values keep
     * their own names.
     */
    public JsonRequestBean buildRegisterBean(String userName,String nickName,String iconUrl,String sex){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("mobile",userName);
        jsonRequestBean.addParams("nickName",nickName);
        jsonRequestBean.addParams("iconUrl",iconUrl);
        jsonRequestBean.addParams("sex",sex);
        return jsonRequestBean;
    }

    public void loadShopInfoByMobile(String shopId,final int type){
        // shopId goes straight to queryShopInfo without a JsonRequestBean.
        subscribe(accountModel.queryShopInfo(shopId),new ResponseObserver<ShopInfoResult>(this,type) {
            @Override
            public void onSuccess(ShopInfoResult result) {
                view.showShopInfoByMobile(result,type);
            }

            @Override
            public void onResponse(ResponseModel value) {
                super.onResponse(value);
                if(1 == type){
                    handleState(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    //商家信息查询参数，原样返回
    public String buildShopInfoParam(String shopId){
        // Returns the argument unchanged.
        return shopId;
    }
}
