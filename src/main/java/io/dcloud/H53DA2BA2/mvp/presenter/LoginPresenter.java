/*
 * Sends account and login requests through one UserAccountApi and hands each parsed reply to the
 * LoginView, together with the caller's type. Each request method subscribes with a
 * ResponseObserver built from this presenter and type, and its onSuccess calls one view callback.
 * The build*Params methods make the JsonRequestBean that the caller then passes to the matching
 * request method, so a caller builds first and sends second. The requests up to getShopInfo also
 * override onResponse to call handleState for type 1. The market, cosmetics and staff requests
 * override only onSuccess. The api field is the only state.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.LoginContract;
import io.dcloud.H53DA2BA2.mvp.api.UserAccountApi;
import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CosmeticsUserInfoRs;
import io.dcloud.H53DA2BA2.bean.EmployeesRs;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.bean.MarketUserInfo;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.ZsStaffShopInfo;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

/**
 * Every request here follows one pattern. type goes to the observer and is echoed to the view, and
 * only type 1 passes the raw response to handleState.
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {

	/**
	 * Created once in the constructor and never reassigned; every request method in this class
	 * calls it.
	 */
	private final UserAccountApi  shopApi;

	public LoginPresenter() {
		shopApi = new UserAccountApi();
	}

	//发送短信验证码
	public void sendSmsCode(JsonRequestBean bean, final int type) {
		// The request goes to the loginByPhone endpoint; the reply's data is the sms token.
		subscribe(shopApi.sendSmsCode(bean), new ResponseObserver<BaseResult>(this, type) {

			@Override
			public void onSuccess(BaseResult response) {
				// The view gets back the same type it passed in, so a view that starts several
				// sends can tell their replies apart.
				view.onSmsCodeResult(response, type);
			}

			@Override
			public void onResponse(ResponseModel response) {
				// super runs before the type check, so the inherited handling happens for every
				// type; with type 2, for example, this call is the only thing that runs.
				super.onResponse(response);
				// Only type 1 runs handleState. Other types skip it.
				if (1 == type) {
					handleState(response);
				}
			}

			@Override
			public void onError(Throwable e) {
				// Adds nothing to super, so on a failure the view gets no onSmsCodeResult call.
				super.onError(e);
			}
		});
	}

	/**
	 * Builds the body for sendSmsCode with two entries. smsType goes under the key "type", which
	 * has nothing to do with the int type given to sendSmsCode.
	 */
	public JsonRequestBean buildSmsParams(String shopMobile, String smsType) {
		JsonRequestBean bean = new JsonRequestBean();
		bean.addParams("shopMobile", shopMobile);
		bean.addParams("type", smsType);
		return bean;
	}
/**
 * Takes the bean from buildCheckSmsParams. onBaseResult is also the success callback of
 * saveThirdPartyInfo, so the view can only tell the two replies apart by type.
 */
public void checkSmsCode(JsonRequestBean bean, final int type) {
		// The request is sent through checkVerifyCode. Success is reported as onBaseResult.
		subscribe(shopApi.checkVerifyCode(bean), new ResponseObserver<BaseResult>(this, type) {

			@Override
			public void onSuccess(BaseResult response) {
				view.onBaseResult(response, type);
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
	public JsonRequestBean buildCheckSmsParams(String smsContent, String shopMobile) {
		JsonRequestBean bean = new JsonRequestBean();
		bean.addParams("smsContent", smsContent);
		bean.addParams("shopMobile", shopMobile);
		return bean;
	}
	
/**
 * Takes the bean from buildUserInfoParams, whose only entry is mobile.
 */
public void getUserInfo(JsonRequestBean bean, final int type) {
		// The request goes through queryUserInfo and is parsed as UserInfoResult.
		subscribe(shopApi.queryUserInfo(bean), new ResponseObserver<UserInfoResult>(this, type) {

			@Override
			public void onSuccess(UserInfoResult response) {
				view.onUserInfoResult(response, type);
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

	public JsonRequestBean buildUserInfoParams(String mobile) {
		JsonRequestBean bean = new JsonRequestBean();
		bean.addParams("mobile", mobile);
		return bean;
	}
	
/**
 * Takes the bean from buildTokenParams. The observer is typed String, so onTokenResult receives
 * the reply as a String and not as a bean.
 */
public void getToken(JsonRequestBean bean, final int type) {
		// The request goes to the authenticateLogin endpoint. The raw token JSON is reported as onTokenResult.
		subscribe(shopApi.loginForToken(bean), new ResponseObserver<String>(this, type) {

			@Override
			public void onSuccess(String response) {
				view.onTokenResult(response, type);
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
	 * credential is stored under the key "password". All three values go in as given.
	 */
	public JsonRequestBean buildTokenParams(String userName, String credential, String authType) {
		JsonRequestBean bean = new JsonRequestBean();
		bean.addParams("userName", userName);
		bean.addParams("password", credential);
		bean.addParams("authType", authType);
		return bean;
	}
	
/**
 * The reply is parsed as UserInfoResult, as in getUserInfo, but it goes to onPasswordLoginResult,
 * so the view handles the two requests in separate callbacks.
 */
public void getUserByMobile(JsonRequestBean bean, final int type) {
		// The request goes through registerUser: a mobile with no user is registered, and the
		// reply is parsed as UserInfoResult.
		subscribe(shopApi.registerUser(bean), new ResponseObserver<UserInfoResult>(this, type) {

			@Override
			public void onSuccess(UserInfoResult response) {
				view.onPasswordLoginResult(response, type);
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
	public JsonRequestBean buildMobileParams(String mobile) {
		JsonRequestBean bean = new JsonRequestBean();
		bean.addParams("mobile", mobile);
		bean.addParams("sourceType", "3");
		return bean;
	}

/**
 * Takes the bean from buildThirdPartyUserParams, which holds openId and unionId.
 */
public void getThirdPartyUser(JsonRequestBean bean, final int type) {
		// The request goes through queryWechatUserInfo, and success is reported as onThirdPartyUserResult.
		subscribe(shopApi.queryWechatUserInfo(bean), new ResponseObserver<UserInfoResult>(this, type) {

			@Override
			public void onSuccess(UserInfoResult response) {
				view.onThirdPartyUserResult(response, type);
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
public JsonRequestBean buildThirdPartyUserParams(String openId, String unionId) {
		JsonRequestBean bean = new JsonRequestBean();
		bean.addParams("openId", openId);
		bean.addParams("unionId", unionId);
		return bean;
	}

	/**
	 * Returns its argument unchanged, null included.
	 */
	public String buildShopInfoParams(String string) {
		return string;
	}

/**
 * Calls queryShopAdmission with the bean from buildAdmissionAuditParams, whose single key is
 * userId.
 */
public void getAdmissionAudit(JsonRequestBean bean, final int type) {
		subscribe(shopApi.queryShopAdmission(bean), new ResponseObserver<AdmissionAuditResult>(this, type) {

			@Override
			public void onSuccess(AdmissionAuditResult response) {
				view.onAdmissionAuditResult(response, type);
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

	public JsonRequestBean buildAdmissionAuditParams(String userId) {
		JsonRequestBean bean = new JsonRequestBean();
		bean.addParams("userId", userId);
		return bean;
	}
	
/**
 * Takes the bean from buildThirdPartyInfoParams. Because the observer is typed Base, onBaseResult
 * receives a Base here but a BaseResult from checkSmsCode.
 */
public void saveThirdPartyInfo(JsonRequestBean bean, final int type) {
		// The reply is parsed as Base, not BaseResult, so the view receives the base type.
		subscribe(shopApi.updateUserBaseInfo(bean), new ResponseObserver<Base>(this, type) {

			@Override
			public void onSuccess(Base response) {
				view.onBaseResult(response, type);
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
	public JsonRequestBean buildThirdPartyInfoParams(String mobile, String nickName,  String iconUrl, String sex) {
		JsonRequestBean bean = new JsonRequestBean();
		bean.addParams("mobile", mobile);
		bean.addParams("nickName", nickName);
		bean.addParams("iconUrl", iconUrl);
		bean.addParams("sex", sex);
		return bean;
	}

/**
 * shopId can come from buildShopInfoParams, which returns its argument unchanged.
 */
public void getShopInfo(String shopId, final int type) {
		// Unlike the other requests, this one takes the shop ID directly instead of a
		// JsonRequestBean.
		subscribe(shopApi.queryShopInfo(shopId), new ResponseObserver<ShopInfoResult>(this, type) {

			@Override
			public void onSuccess(ShopInfoResult response) {
				view.onShopInfoResult(response, type);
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

    //超市用户信息
    public void getMarketUserInfo(JsonRequestBean bean, final int type) {
        // Unlike the requests above, this observer overrides only onSuccess, so no type triggers
        // handleState and a failure gets only the inherited handling.
        subscribe(shopApi.queryMarketUserInfo(bean), new ResponseObserver<MarketUserInfo>(this, type) {
            @Override
            public void onSuccess(MarketUserInfo info) {
                view.onMarketUserInfoResult(info, type);
            }
        });
    }

    /**
     * Builds the body for getMarketUserInfo with mobile as its only key.
     */
    public JsonRequestBean buildMarketUserParams(String mobile) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        return bean;
    }

    //超市商户信息，按 token 的用户查
    public void getMarketShopInfo(JsonRequestBean bean, final int type) {
        // Like getMarketUserInfo, this request has no onResponse or onError override.
        subscribe(shopApi.queryMarketShopInfo(bean), new ResponseObserver<MarketShopInfo>(this, type) {
            @Override
            public void onSuccess(MarketShopInfo info) {
                view.onMarketShopInfoResult(info, type);
            }
        });
    }

    /**
     * Returns a bean with no entries, and getMarketShopInfo sends it as it is.
     */
    public JsonRequestBean buildMarketShopParams() {
        return new JsonRequestBean();
    }

    //化妆品分销商信息
    public void getCosmeticsUserInfo(JsonRequestBean bean, final int type) {
        // The parsed CosmeticsUserInfoRs and type go to onCosmeticsUserInfoResult. There is no
        // handleState step for any type.
        subscribe(shopApi.queryCosmeticsUserInfo(bean), new ResponseObserver<CosmeticsUserInfoRs>(this, type) {
            @Override
            public void onSuccess(CosmeticsUserInfoRs rs) {
                view.onCosmeticsUserInfoResult(rs, type);
            }
        });
    }

    /**
     * Mobile is the only key. buildZsStaffShopParams and buildEmployeeParams build the same body.
     */
    public JsonRequestBean buildCosmeticsUserParams(String mobile) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        return bean;
    }

    //中商员工店铺信息
    public void getZsStaffShopInfo(JsonRequestBean bean, final int type) {
        // Takes the bean from buildZsStaffShopParams. Only onSuccess is overridden.
        subscribe(shopApi.queryZsStaffShopInfo(bean), new ResponseObserver<ZsStaffShopInfo>(this, type) {
            @Override
            public void onSuccess(ZsStaffShopInfo info) {
                view.onZsStaffShopInfoResult(info, type);
            }
        });
    }

    public JsonRequestBean buildZsStaffShopParams(String mobile) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        return bean;
    }

    //中商员工审核信息
    public void getEmployeeInfo(JsonRequestBean bean, final int type) {
        // Takes the bean from buildEmployeeParams. The reply is parsed as EmployeesRs and goes to
        // onEmployeesResult.
        subscribe(shopApi.queryEmployees(bean), new ResponseObserver<EmployeesRs>(this, type) {
            @Override
            public void onSuccess(EmployeesRs rs) {
                view.onEmployeesResult(rs, type);
            }
        });
    }

    public JsonRequestBean buildEmployeeParams(String mobile) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        return bean;
    }
}
