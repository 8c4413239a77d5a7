/*
 * Loads one discount for editing and saves the edited version. getDiscountDetail sends a bean
 * holding editId and passes the AddShopDiscount to onDiscountDetail. updateDiscount sends a bean
 * built from a raw JSON string and passes the BaseResult to onUpdateResult. Both return the
 * caller's type. On error, both run the base handling and then onRequestError(type).
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.AddShopDiscount;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.DiscountEditApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.DiscountEditContract;

/**
 * Requests of WDEditDiscountPayActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class DiscountEditPresenter extends BasePresenter<DiscountEditContract.DiscountEditView> {

    private final DiscountEditApi model;

    public DiscountEditPresenter() {
        model = new DiscountEditApi();
    }

    //查询优惠详情
    public void getDiscountDetail(JsonRequestBean bean, final int type) {
        subscribe(model.getDiscountDetail(bean), new ResponseObserver<AddShopDiscount>(this, type) {
            @Override
            public void onSuccess(AddShopDiscount result) {
                view.onDiscountDetail(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The same error callback serves both requests, so only the type separates a
                // failed load from a failed save.
                view.onRequestError(type);
            }
        });
    }

    //更新优惠
    public void updateDiscount(JsonRequestBean bean, final int type) {
        subscribe(model.updateDiscount(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onUpdateResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    /**
     * One key only; for example, "7" yields editId=7.
     */
    public JsonRequestBean buildDetailRequest(String editId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("editId", editId);
        return bean;
    }

    /**
     * The body comes from a JSON string through RequestBodies.fromJson, not from keys added one by
     * one, so the caller's string decides every field of the update.
     */
    public JsonRequestBean buildUpdateRequest(String json) {
        return RequestBodies.fromJson(json);
    }
}
