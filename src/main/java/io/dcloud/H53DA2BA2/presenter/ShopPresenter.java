package io.dcloud.H53DA2BA2.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.LoginContract;
import io.dcloud.H53DA2BA2.mvp.api.UserAccountApi;
import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopAppRegisterResult;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

/**
 * Every request here follows one pattern. type goes to the observer and is echoed to the view, and
 * only type 1 passes the raw response to handleState.
 */
public class ShopPresenter extends BasePresenter<LoginContract.ShopView> {

	private final UserAccountApi  shopApi;

	public ShopPresenter() {
		shopApi = new UserAccountApi();
	}

	//注册店铺APP
	public void registerShopApp(JsonRequestBean bean, final int type) {
		// The request goes through loginByPhone, and its reply is parsed as ShopAppRegisterResult.
		subscribe(shopApi.loginByPhone(bean), new ResponseObserver<ShopAppRegisterResult>(this, type) {

			@Override
			public void onSuccess(ShopAppRegisterResult response) {
				view.onShopRegistered(response, type);
			}

			@Override
			public void onResponse(ResponseModel response) {
				super.onResponse(response);
				// Only type 1 runs handleState. Other types skip it.
				if (1 == type) {
					handleState(response);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		});
	}

	public JsonRequestBean buildShopMobileParams(String shopMobile) {
		JsonRequestBean bean = new JsonRequestBean();
		bean.addParams("shopMobile", shopMobile);
		return bean;
	}
public void sendSmsCode(JsonRequestBean bean, final int type) {
		// The request is sent through checkVerifyCode. Success is reported as onSmsCodeSent.
		subscribe(shopApi.checkVerifyCode(bean), new ResponseObserver<BaseResult>(this, type) {

			@Override
			public void onSuccess(BaseResult response) {
				view.onSmsCodeSent(response, type);
			}

			@Override
			public void onResponse(ResponseModel response) {
				super.onResponse(response);
				if (1 == type) {
					handleState(response);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		});
	}

	/**
	 * Both values are passed on as strings with no check.
	 */
	public JsonRequestBean buildSmsParams(String smsContent, String shopMobile) {
		JsonRequestBean bean = new JsonRequestBean();
		bean.addParams("smsContent", smsContent);
		bean.addParams("shopMobile", shopMobile);
		return bean;
	}
	
public void loadUserInfo(JsonRequestBean bean, final int type) {
		// The request goes through queryUserInfo and is parsed as UserInfoResult.
		subscribe(shopApi.queryUserInfo(bean), new ResponseObserver<UserInfoResult>(this, type) {

			@Override
			public void onSuccess(UserInfoResult response) {
				view.onUserInfoLoaded(response, type);
			}

			@Override
			public void onResponse(ResponseModel response) {
				super.onResponse(response);
				if (1 == type) {
					handleState(response);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		});
	}

	public JsonRequestBean buildMobileParams(String mobile) {
		JsonRequestBean bean = new JsonRequestBean();
		bean.addParams("mobile", mobile);
		return bean;
	}
	
public void verifyMobile(JsonRequestBean bean, final int type) {
		// The request goes through authenticateLogin. Success is reported as onMobileVerified.
		subscribe(shopApi.authenticateLogin(bean), new ResponseObserver<BaseResult>(this, type) {

			@Override
			public void onSuccess(BaseResult response) {
				view.onMobileVerified(response, type);
			}

			@Override
			public void onResponse(ResponseModel response) {
				super.onResponse(response);
				if (1 == type) {
					handleState(response);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		});
	}

	public JsonRequestBean buildUserNameParams(String userName) {
		JsonRequestBean bean = new JsonRequestBean();
		bean.addParams("userName", userName);
		return bean;
	}
	
public void getUserInfoByName(JsonRequestBean bean, final int type) {
		// The request goes through registerUser, but the reply is parsed as UserInfoResult and
		// reported as a lookup by name.
		subscribe(shopApi.registerUser(bean), new ResponseObserver<UserInfoResult>(this, type) {

			@Override
			public void onSuccess(UserInfoResult response) {
				view.onUserInfoByNameLoaded(response, type);
			}

			@Override
			public void onResponse(ResponseModel response) {
				super.onResponse(response);
				if (1 == type) {
					handleState(response);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		});
	}

	/**
	 * sourceType is always the fixed string "3", whatever mobile is given.
	 */
	public JsonRequestBean buildMobileSourceParams(String mobile) {
		JsonRequestBean bean = new JsonRequestBean();
		bean.addParams("mobile", mobile);
		bean.addParams("sourceType", "3");
		return bean;
	}

public void loginByMobile(JsonRequestBean bean, final int type) {
		// The request goes through queryWechatUserInfo, and success is reported as onLoginSuccess.
		subscribe(shopApi.queryWechatUserInfo(bean), new ResponseObserver<UserInfoResult>(this, type) {

			@Override
			public void onSuccess(UserInfoResult response) {
				view.onLoginSuccess(response, type);
			}

			@Override
			public void onResponse(ResponseModel response) {
				super.onResponse(response);
				if (1 == type) {
					handleState(response);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		});
	}
	
/**
 * Neither ID is checked here, so a null or empty value reaches the bean as given.
 */
public JsonRequestBean buildThirdPartyParams(String openId, String unionId) {
		JsonRequestBean bean = new JsonRequestBean();
		bean.addParams("openId", openId);
		bean.addParams("unionId", unionId);
		return bean;
	}

	/**
	 * Returns its argument unchanged, null included.
	 */
	public String identity(String string) {
		return string;
	}

public void queryAdmissionAudit(JsonRequestBean bean, final int type) {
		subscribe(shopApi.queryShopAdmission(bean), new ResponseObserver<AdmissionAuditResult>(this, type) {

			@Override
			public void onSuccess(AdmissionAuditResult response) {
				view.onAdmissionAuditLoaded(response, type);
			}

			@Override
			public void onResponse(ResponseModel response) {
				super.onResponse(response);
				if (1 == type) {
					handleState(response);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		});
	}

	public JsonRequestBean buildUserIdParams(String userId) {
		JsonRequestBean bean = new JsonRequestBean();
		bean.addParams("userId", userId);
		return bean;
	}
	
public void saveUserProfile(JsonRequestBean bean, final int type) {
		// The reply is parsed as Base, not BaseResult, so the view receives the base type.
		subscribe(shopApi.updateUserBaseInfo(bean), new ResponseObserver<Base>(this, type) {

			@Override
			public void onSuccess(Base response) {
				view.onUserProfileSaved(response, type);
			}

			@Override
			public void onResponse(ResponseModel response) {
				super.onResponse(response);
				if (1 == type) {
					handleState(response);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		});
	}


	/**
	 * All four values are strings, sex included. No conversion or validation happens here.
	 */
	public JsonRequestBean buildUserProfileParams(String mobile, String nickName,  String iconUrl, String sex) {
		JsonRequestBean bean = new JsonRequestBean();
		bean.addParams("mobile", mobile);
		bean.addParams("nickName", nickName);
		bean.addParams("iconUrl", iconUrl);
		bean.addParams("sex", sex);
		return bean;
	}

public void loadShopInfo(String shopId, final int type) {
		// Unlike the other requests, this one takes the shop ID directly instead of a
		// JsonRequestBean.
		subscribe(shopApi.queryShopInfo(shopId), new ResponseObserver<ShopInfoResult>(this, type) {

			@Override
			public void onSuccess(ShopInfoResult response) {
				view.onShopInfoLoaded(response, type);
			}

			@Override
			public void onResponse(ResponseModel response) {
				super.onResponse(response);
				if (1 == type) {
					handleState(response);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		});
	}
	
}
