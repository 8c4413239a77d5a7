/*
 * Fetches one page of recommended dishes for a shop activity. buildParams packs shopId, actId, the
 * page and a fixed page size. loadRecomDishes sends that body through RecommendedDishApi and hands
 * the result to the bound view, tagged with the caller's requestCode.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.RecomDishesManageContract;
import io.dcloud.H53DA2BA2.bean.RecomDishesManageResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.RecommendedDishApi;

public class RecomDishesManagePresenter extends BasePresenter<RecomDishesManageContract.View> {
    /**
     * Created with the presenter and reused by every loadRecomDishes call.
     */
    private final RecommendedDishApi model = new RecommendedDishApi();

    // 查询推荐菜品列表
    public void loadRecomDishes(JsonRequestBean jsonRequestBean, final int requestCode) {
        // Only requestCode 1 also sends the response through handleState. On error the view gets
        // onStateChanged(1).
        subscribe(model.queryRecommendedDishList(jsonRequestBean), new ResponseObserver<RecomDishesManageResult>(this, requestCode) {
            @Override
            public void onSuccess(RecomDishesManageResult baseResult) {
                // The requestCode captured from the call is passed back unchanged, so the view can
                // match the result to the request that produced it.
                view.onRequestResult(baseResult, requestCode);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                // The base observer handles the response first, for every requestCode; the extra
                // handleState step follows only for code 1.
                super.onResponse(responseModel);
                if (1 == requestCode) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error path always reports 1, whatever requestCode the call used.
                view.onStateChanged(1);
            }
        });
    }

    public JsonRequestBean buildParams(String shopId, String actId, String page) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        jsonRequestBean.addParams("actId", actId);
        jsonRequestBean.addParams("page", page);
        // Page size is fixed at 10 and sent as a string under key rows. The page value is
        // forwarded as given.
        jsonRequestBean.addParams("rows", "10");
        return jsonRequestBean;
    }
}
