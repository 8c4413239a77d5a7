/*
 * Serves the wallet screen through two APIs. MerchantAccountApi handles account status, balance,
 * payment records and the turnover request, and MyWalletApi handles bank cards, the service-fee
 * payment and card info. Builders put ids and filters into a JsonRequestBean, and each request
 * method sends one through subscribe with an observer that reports success to its own view
 * callback. The MerchantAccountApi calls run handleState for requestType 1 and call
 * onLoadFailed(1) on error. The MyWalletApi calls override no onResponse, so they never run
 * handleState, and they pass their own type to onLoadFailed.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.bean.WxPayResult;
import io.dcloud.H53DA2BA2.mvp.api.MyWalletApi;
import io.dcloud.H53DA2BA2.mvp.contract.MyWalletContract;
import io.dcloud.H53DA2BA2.mvp.api.MerchantAccountApi;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.PaymentRecordResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

public class MyWalletPresenter extends BasePresenter<MyWalletContract.MyWalletView> {

    /**
     * Set in the constructor; the four methods loadAdministrator, loadBalance, loadPaymentRecords
     * and modifyAdministrator use it.
     */
    private final MerchantAccountApi model;

    public MyWalletPresenter() {
        model = new MerchantAccountApi();
    }

    /**
     * 查询账户状态
     *
     * @param jsonRequestBean 请求参数
     * @param requestType     请求类型，为 1 时处理响应状态
     */
    public void loadAdministrator(JsonRequestBean jsonRequestBean, final int requestType) {
        subscribe(model.queryAdminStatus(jsonRequestBean), new ResponseObserver<BusinessAdministrator>(this, requestType) {
            @Override
            public void onSuccess(BusinessAdministrator businessAdministrator) {
                view.onAdministratorLoaded(businessAdministrator, requestType);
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
                // Reports the literal 1, not requestType, so a failed call made with requestType 2
                // still produces onLoadFailed(1).
                view.onLoadFailed(1);
            }
        });
    }

    /**
     * 构建账户状态查询参数
     *
     * @param shopId 店铺id
     */
    public JsonRequestBean createAdministratorParams(String shopId) {
        // Builds the same single shopId key as createBalanceParams, so the two builders give equal
        // beans for the same shopId.
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        return jsonRequestBean;
    }

    /**
     * 查询余额
     *
     * @param jsonRequestBean 请求参数
     * @param requestType     请求类型，为 1 时处理响应状态
     */
    public void loadBalance(JsonRequestBean jsonRequestBean, final int requestType) {
        subscribe(model.getBalance(jsonRequestBean), new ResponseObserver<BaseResult>(this, requestType) {
            @Override
            public void onSuccess(BaseResult baseResult) {
                view.onBalanceLoaded(baseResult, requestType);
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
                // Reports the literal 1 on failure, whatever requestType the caller passed.
                view.onLoadFailed(1);
            }
        });
    }

    /**
     * 查询账户
     *
     * @param soStatus  状态
     * @param isDui     对账状态
     * @param shopId    店铺id
     * @param beginTime 开始时间
     * @param endTime   结束时间
     */
    public JsonRequestBean buildRecordQueryBean(String soStatus, String isDui,
                                                String shopId, String beginTime, String endTime) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        // The five values are passed to addParams as given, without any check on status, flag or
        // time format.
        jsonRequestBean.addParams("soStatus", soStatus);
        jsonRequestBean.addParams("isDui", isDui);
        jsonRequestBean.addParams("shopId", shopId);
        jsonRequestBean.addParams("beginTime", beginTime);
        jsonRequestBean.addParams("endTime", endTime);
        return jsonRequestBean;
    }

    /**
     * 构建用户id参数
     *
     * @param userId 用户id
     */
    public JsonRequestBean buildUserIdBean(String userId) {
        // createBankCardParams and createCardInfoParams both reuse this builder, so each sends its
        // id under the key "userId".
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("userId", userId);
        return jsonRequestBean;
    }

    /**
     * 查询账户流水
     *
     * @param jsonRequestBean 请求参数
     * @param requestType     请求类型，为 1 时处理响应状态
     */
    public void loadPaymentRecords(JsonRequestBean jsonRequestBean, final int requestType) {
        subscribe(model.queryPaymentRecords(jsonRequestBean), new ResponseObserver<PaymentRecordResult>(this, requestType) {
            @Override
            public void onSuccess(PaymentRecordResult paymentRecordResult) {
                view.onPaymentRecordsLoaded(paymentRecordResult, requestType);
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
                // Reports the literal 1 on failure, the same as the other merchant-account calls.
                view.onLoadFailed(1);
            }
        });
    }

    /**
     * 构建店铺id参数
     *
     * @param shopId 店铺id
     */
    public JsonRequestBean createBalanceParams(String shopId) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        return jsonRequestBean;
    }

    /**
     * 商家转余额
     *
     * @param jsonRequestBean 请求参数
     * @param requestType     请求类型，为 1 时处理响应状态
     */
    public void modifyAdministrator(JsonRequestBean jsonRequestBean, final int requestType) {
        // Despite the method name, this calls getTurnover and reports through onTurnoverResult.
        subscribe(model.getTurnover(jsonRequestBean), new ResponseObserver<BaseResult>(this, requestType) {
            @Override
            public void onSuccess(BaseResult baseResult) {
                view.onTurnoverResult(baseResult, requestType);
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
                view.onLoadFailed(1);
            }
        });
    }

    /**
     * Initialized at its declaration, which runs before the constructor body, so it is ready
     * before any request method is called. Only the three methods below use it.
     */
    private final MyWalletApi requestModel = new MyWalletApi();

    //查询银行卡
    public void loadBankCards(JsonRequestBean bean, final int type) {
        // This observer overrides no onResponse, so handleState never runs here whatever type is;
        // only the base handling applies.
        subscribe(requestModel.loadBankCards(bean), new ResponseObserver<BankCardRs>(this, type) {
            @Override
            public void onSuccess(BankCardRs result) {
                view.onBankCardsLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Passes type through, unlike the merchant-account calls that pass 1. For example,
                // a failure with type 3 gives onLoadFailed(3).
                view.onLoadFailed(type);
            }
        });
    }

    //支付服务费
    public void payServiceFee(JsonRequestBean bean, final int type) {
        subscribe(requestModel.payServiceFee(bean), new ResponseObserver<WxPayResult>(this, type) {
            @Override
            public void onSuccess(WxPayResult result) {
                // The WxPayResult goes to the view as is; this presenter takes no further step
                // with it.
                view.onPayResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
            }
        });
    }

    //查询卡信息
    public void loadCardInfo(JsonRequestBean bean, final int type) {
        // Follows the same pattern as loadBankCards: no handleState, and onLoadFailed(type) on
        // error.
        subscribe(requestModel.loadCardInfo(bean), new ResponseObserver<UserCardInfoResult>(this, type) {
            @Override
            public void onSuccess(UserCardInfoResult result) {
                view.onCardInfoLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
            }
        });
    }

    public JsonRequestBean createBankCardParams(String userId) {
        // Reuses buildUserIdBean, so the id goes under "userId".
        return buildUserIdBean(userId);
    }

    public JsonRequestBean createPayParams(String abs, String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        // abs is sent under the key "abs" as given, alongside shopId.
        bean.addParams("abs", abs);
        bean.addParams("shopId", shopId);
        return bean;
    }

    public JsonRequestBean createCardInfoParams(String cashierId) {
        // cashierId is sent under the key "userId", because this reuses buildUserIdBean.
        return buildUserIdBean(cashierId);
    }
}
