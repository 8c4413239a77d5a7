/*
 * Drives the shop's cash-out screen through WithdrawApi: card info, payment records, a turnover
 * query, withdrawal application status and the withdrawal request itself. Each load method pairs
 * with a build method that packs string fields into a JsonRequestBean. The load method subscribes
 * to the matching API call and forwards the typed result to one show method on the view, along
 * with the caller's requestCode. All five load methods share the same failure call,
 * view.onResult(1), and the same state handling for requestCode 1.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.PaymentRecordResult;
import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.bean.WithdrawCashStatusResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.WithdrawApi;
import io.dcloud.H53DA2BA2.mvp.contract.UserCardContract;

public class UserCardPresenter extends BasePresenter<UserCardContract.UserCardContractView> {

    /**
     * A single API instance is shared by all five load methods; they keep no other state between
     * calls.
     */
    private final WithdrawApi model = new WithdrawApi();

    // 银行卡信息
    public void loadUserCardInfo(JsonRequestBean jsonRequestBean, final int requestCode) {
        // The response first goes through the base observer, and only requestCode 1 is then passed
        // to handleState. Errors reach the view as onResult(1) whatever the code. The four load
        // methods below follow the same pattern.
        subscribe(model.queryCardInfo(jsonRequestBean), new ResponseObserver<UserCardInfoResult>(this, requestCode) {
            @Override
            public void onSuccess(UserCardInfoResult baseResult) {
                view.showUserCardInfo(baseResult, requestCode);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                if (1 == requestCode) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onResult(1);
            }
        });
    }

    /**
     * The body holds just the single userId field used for the card info query.
     */
    public JsonRequestBean buildUserCardParams(String userId) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("userId", userId);
        return jsonRequestBean;
    }

    public void loadPaymentRecords(JsonRequestBean jsonRequestBean, final int requestCode) {
        // Same flow as loadUserCardInfo, but it reads payment records and sends the result to
        // showPaymentRecords.
        subscribe(model.queryPaymentRecords(jsonRequestBean), new ResponseObserver<PaymentRecordResult>(this, requestCode) {
            @Override
            public void onSuccess(PaymentRecordResult baseResult) {
                view.showPaymentRecords(baseResult, requestCode);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                if (1 == requestCode) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onResult(1);
            }
        });
    }

    /**
     * The body holds only shopId, for the payment record query.
     */
    public JsonRequestBean buildPaymentRecordParams(String shopId) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        return jsonRequestBean;
    }

    public void loadBaseResult(JsonRequestBean jsonRequestBean, final int requestCode) {
        // Calls getTurnover and delivers a plain BaseResult to showBaseResult, so the view gets no
        // typed payload beyond BaseResult.
        subscribe(model.getTurnover(jsonRequestBean), new ResponseObserver<BaseResult>(this, requestCode) {
            @Override
            public void onSuccess(BaseResult baseResult) {
                view.showBaseResult(baseResult, requestCode);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                if (1 == requestCode) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onResult(1);
            }
        });
    }

    /**
     * Produces the same single shopId body as buildPaymentRecordParams.
     */
    public JsonRequestBean buildShopParams(String shopId) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        return jsonRequestBean;
    }

    // 提现申请状态
    public void loadWithdrawCashStatus(JsonRequestBean jsonRequestBean, final int requestCode) {
        // The status result goes to showWithdrawCashStatus. Error handling and the requestCode 1
        // handling match loadUserCardInfo.
        subscribe(model.queryWithdrawStatus(jsonRequestBean), new ResponseObserver<WithdrawCashStatusResult>(this, requestCode) {
            @Override
            public void onSuccess(WithdrawCashStatusResult baseResult) {
                view.showWithdrawCashStatus(baseResult, requestCode);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                if (1 == requestCode) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onResult(1);
            }
        });
    }

    /**
     * All five values go in unchanged under their own names, with no parsing or range check here.
     * The caller formats the status, the isDui flag and the begin and end times.
     */
    public JsonRequestBean buildWithdrawStatusParams(String soStatus, String isDui, String shopId, String beginTime,
                                                     String endTime) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("soStatus", soStatus);
        jsonRequestBean.addParams("isDui", isDui);
        jsonRequestBean.addParams("shopId", shopId);
        jsonRequestBean.addParams("beginTime", beginTime);
        jsonRequestBean.addParams("endTime", endTime);
        return jsonRequestBean;
    }

    // 提现
    public void loadCashOutResult(JsonRequestBean jsonRequestBean, final int requestCode) {
        // Submits the withdrawal through applyWithdraw. Only the generic BaseResult comes back,
        // and it is passed to showCashOutResult.
        subscribe(model.applyWithdraw(jsonRequestBean), new ResponseObserver<BaseResult>(this, requestCode) {
            @Override
            public void onSuccess(BaseResult baseResult) {
                view.showCashOutResult(baseResult, requestCode);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                if (1 == requestCode) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Like every failure path in this presenter, the withdrawal error reports 1 rather
                // than the requestCode.
                view.onResult(1);
            }
        });
    }

    /**
     * cashAmount is sent as the caller's string with no numeric check here. It goes together with
     * the shop, the user and the beginTime to endTime range.
     */
    public JsonRequestBean buildCashOutParams(String shopId, String userId, String userName, String cashAmount, String beginTime,
                                              String endTime) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        jsonRequestBean.addParams("userId", userId);
        jsonRequestBean.addParams("userName", userName);
        jsonRequestBean.addParams("cashAmount", cashAmount);
        jsonRequestBean.addParams("beginTime", beginTime);
        jsonRequestBean.addParams("endTime", endTime);
        return jsonRequestBean;
    }
}
