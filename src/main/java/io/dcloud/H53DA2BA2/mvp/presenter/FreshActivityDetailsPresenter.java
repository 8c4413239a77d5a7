/*
 * Sends join and quit requests for a freshness activity. buildJoinRequest and buildExitRequest
 * fill a JsonRequestBean through addParams, and postJoin and postExit hand it to FreshActivityApi2
 * through subscribe. Each observer passes the BaseResult and the caller's requestType to its own
 * view callback, and it runs handleState only when requestType is 1. Neither error path adds a
 * view callback beyond the base handling. The two builders share skuType, shopId and actId, and
 * only the join builder adds the operator id and name.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.FreshActivityDetailsContract;
import io.dcloud.H53DA2BA2.mvp.api.FreshActivityApi2;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

public class FreshActivityDetailsPresenter extends BasePresenter<FreshActivityDetailsContract.IView> {

    /**
     * One FreshActivityApi2 instance, made in the constructor, serves both the join and the quit
     * request.
     */
    private final FreshActivityApi2 model;

    public FreshActivityDetailsPresenter() {
        model = new FreshActivityApi2();
    }

    /**
     * 鲜度清零不清零请求
     *
     * @param jsonRequestBean 请求参数
     * @param requestType     请求类型，为 1 时处理响应状态
     */
    public void postExit(JsonRequestBean jsonRequestBean, final int requestType) {
        // Calls quitFreshActivity, and the result goes to onExitResult, not onJoinResult.
        subscribe(model.quitFreshActivity(jsonRequestBean), new ResponseObserver<BaseResult>(this, requestType) {
            @Override
            public void onSuccess(BaseResult baseResult) {
                view.onExitResult(baseResult, requestType);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                // handleState runs after the base handling and only for requestType 1. Any other
                // value, such as 0, leaves the response to the base handling alone.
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
     * 构建请求参数
     *
     * @param skuType 商品类型
     * @param shopId  店铺id
     * @param actId   活动编号
     */
    public JsonRequestBean buildExitRequest(String skuType, String shopId, String actId) {
        // No checks are made, so empty or null ids go into the bean as given.
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("skuType", skuType);
        jsonRequestBean.addParams("shopId", shopId);
        jsonRequestBean.addParams("actId", actId);
        return jsonRequestBean;
    }

    /**
     * 鲜度清零参加请求
     *
     * @param jsonRequestBean 请求参数
     * @param requestType     请求类型，为 1 时处理响应状态
     */
    public void postJoin(JsonRequestBean jsonRequestBean, final int requestType) {
        // Mirrors postExit, but it calls joinFreshActivity and reports through onJoinResult.
        subscribe(model.joinFreshActivity(jsonRequestBean), new ResponseObserver<BaseResult>(this, requestType) {
            @Override
            public void onSuccess(BaseResult baseResult) {
                view.onJoinResult(baseResult, requestType);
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
     * 构建参加活动请求参数
     *
     * @param skuType      商品类型
     * @param shopId       店铺Id
     * @param opreatorId   用户Id
     * @param opreatorName 用户名
     * @param actId        活动编号
     */
    public JsonRequestBean buildJoinRequest(String skuType, String shopId, String opreatorId, String opreatorName, String actId) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("skuType", skuType);
        jsonRequestBean.addParams("shopId", shopId);
        // The keys are spelled "opreatorId" and "opreatorName"; renaming them changes what the
        // server receives.
        jsonRequestBean.addParams("opreatorId", opreatorId);
        jsonRequestBean.addParams("opreatorName", opreatorName);
        jsonRequestBean.addParams("actId", actId);
        return jsonRequestBean;
    }

}
