/*
 * Handles a shop's staff requests: it fetches the shop administrator, looks up a user by mobile,
 * checks and adds or deletes verifiers, and lists them. Each request method takes a body from the
 * matching params builder and subscribes an observer bound to this presenter and the caller's int
 * type. That observer forwards the typed result to the method's own view callback. All seven
 * failures go to the single view.onStatus(type), so the view has to use type to tell them apart.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.VerifierListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ShopAssistantApi;
import io.dcloud.H53DA2BA2.mvp.contract.ShopAssistantContract;

/**
 * Requests of ShopAssistantManageActvity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ShopAssistantPresenter extends BasePresenter<ShopAssistantContract.View2> {

    /**
     * Created once in the constructor and used by all seven requests.
     */
    private final ShopAssistantApi model;

    public ShopAssistantPresenter() {
        model = new ShopAssistantApi();
    }

    //店铺店员管理员
    public void requestAdministrator(JsonRequestBean bean, final int type) {
        subscribe(model.requestAdministrator(bean), new ResponseObserver<BusinessAdministrator>(this, type) {
            @Override
            public void onSuccess(BusinessAdministrator result) {
                view.onAdministrator(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onStatus(type);
            }
        });
    }

    //删除检查
    public void requestDeleteCheck(JsonRequestBean bean, final String mobile, final int type) {
        // mobile is not read from the bean. The observer only keeps it and hands it to
        // onDeleteCheck with the result, so the view receives whatever mobile the caller supplies
        // here, even if it differs from the one in the bean.
        subscribe(model.requestDeleteCheck(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onDeleteCheck(result, mobile, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onStatus(type);
            }
        });
    }

    //核销员列表
    public void requestVerifierList(JsonRequestBean bean, final int type) {
        subscribe(model.requestVerifierList(bean), new ResponseObserver<VerifierListResult>(this, type) {
            @Override
            public void onSuccess(VerifierListResult result) {
                view.onVerifierList(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onStatus(type);
            }
        });
    }

    //删除核销员
    public void requestDeleteVerifier(JsonRequestBean bean, final int type) {
        // Delete results arrive in onVerifierDeleted. The body comes from deleteVerifierParams
        // with its four keys.
        subscribe(model.requestDeleteVerifier(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onVerifierDeleted(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onStatus(type);
            }
        });
    }

    //添加检查
    public void requestAddCheck(JsonRequestBean bean, final int type) {
        // onAddCheck and onVerifierAdded are separate callbacks. This class never calls
        // requestAddVerifier itself, so any sequencing of a check followed by an add is left to
        // the view.
        subscribe(model.requestAddCheck(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onAddCheck(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onStatus(type);
            }
        });
    }

    //添加核销员
    public void requestAddVerifier(JsonRequestBean bean, final int type) {
        subscribe(model.requestAddVerifier(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onVerifierAdded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onStatus(type);
            }
        });
    }

    //店铺店员用户信息
    public void requestUserInfo(JsonRequestBean bean, final int type) {
        // The user lookup answers through onUserInfo, and its failure shares onStatus with the
        // other six requests.
        subscribe(model.requestUserInfo(bean), new ResponseObserver<UserInfoResult>(this, type) {
            @Override
            public void onSuccess(UserInfoResult result) {
                view.onUserInfo(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onStatus(type);
            }
        });
    }

    /**
     * Builds the same single-shopId body as verifierListParams, and each call returns a new bean.
     */
    public JsonRequestBean administratorParams(String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }

    /**
     * Uses the keys mobile then shopId, identical to addCheckParams. Only the request it is passed
     * to differs.
     */
    public JsonRequestBean deleteCheckParams(String mobile, String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        bean.addParams("shopId", shopId);
        return bean;
    }

    public JsonRequestBean verifierListParams(String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }

    /**
     * For example, deleteVerifierParams("12", "a", "7", "3") yields verifierId=12, verifierName=a,
     * shopId=7, cashierId=3 in that order. shopId is the third argument here but the fourth in
     * addVerifierParams.
     */
    public JsonRequestBean deleteVerifierParams(String verifierId, String verifierName, String shopId, String cashierId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("verifierId", verifierId);
        bean.addParams("verifierName", verifierName);
        bean.addParams("shopId", shopId);
        bean.addParams("cashierId", cashierId);
        return bean;
    }

    public JsonRequestBean addCheckParams(String mobile, String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        bean.addParams("shopId", shopId);
        return bean;
    }

    /**
     * The keys differ from deleteVerifierParams: userId and userName here against verifierId and
     * verifierName there, and cashierId is added before shopId.
     */
    public JsonRequestBean addVerifierParams(String userId, String userName, String cashierId, String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("userId", userId);
        bean.addParams("userName", userName);
        bean.addParams("cashierId", cashierId);
        bean.addParams("shopId", shopId);
        return bean;
    }

    /**
     * Looks up by mobile alone. Unlike the two check builders, it sends no shopId.
     */
    public JsonRequestBean userInfoParams(String mobile) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        return bean;
    }
}
