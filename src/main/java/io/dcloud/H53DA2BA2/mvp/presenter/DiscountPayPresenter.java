/*
 * Lists discount-pay entries for a shop and deletes single entries through one execute entry
 * point. Each builder records, in the operation field, which request it prepared. execute routes
 * the bean to the delete call when that tag is "executeDelete" and to the list call otherwise.
 * Success goes to onDeleteResult or onListLoaded with the caller's type. Errors run the base
 * handling and then onRequestFinished(type). Because the tag is shared, a builder and its execute
 * call must not be separated by a call to the other builder.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WDDiscountPayListRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.DiscountPayApi;
import io.dcloud.H53DA2BA2.mvp.contract.DiscountPayContract;

/**
 * Requests of WDDiscountPayInvalidFragment, WDDiscountPayUnderwayFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class DiscountPayPresenter extends BasePresenter<DiscountPayContract.DiscountPayView> {

    private final DiscountPayApi model;

    /**
     * The request a params builder was last called for.
     */
    private String operation;

    public DiscountPayPresenter() {
        model = new DiscountPayApi();
    }

    //优惠支付删除
    private void executeDelete(JsonRequestBean bean, final int type) {
        subscribe(model.executeDelete(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onDeleteResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFinished(type);
            }
        });
    }

    //优惠支付列表
    private void executeList(JsonRequestBean bean, final int type) {
        subscribe(model.executeList(bean), new ResponseObserver<WDDiscountPayListRs>(this, type) {
            @Override
            public void onSuccess(WDDiscountPayListRs result) {
                view.onListLoaded(result, type);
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
    public void execute(JsonRequestBean bean, int type) {
        // Before either builder has run, the tag is null, this check fails and the bean goes to
        // the list request.
        if ("executeDelete".equals(operation)) {
            executeDelete(bean, type);
        } else {
            executeList(bean, type);
        }
    }

    public JsonRequestBean buildDeleteRequest(String id) {
        // For example, buildDeleteRequest("9") followed by execute(bean, 3) reaches executeDelete
        // with id=9.
        operation = "executeDelete";
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        return bean;
    }

    /**
     * The third argument is sent under expired. For example, ("S1", "2", "x") yields shopId=S1,
     * page=2, expired=x, and the next execute call lists entries.
     */
    public JsonRequestBean buildListRequest(String shopId, String page, String param3) {
        operation = "executeList";
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("page", page);
        bean.addParams("expired", param3);
        return bean;
    }
}
