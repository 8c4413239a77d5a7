/*
 * Redeems a skin-care ticket in two requests. requestTicketInfo looks up the ticket by code and
 * returns SkinCareInfo to onTicketInfoResult. submitWriteOff posts the redemption for a shop and
 * returns BaseResult to onWriteOffResult. Both failures end in onRequestError with the caller's
 * type, and the class does not chain the two calls, so the view decides when to submit.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.SkinCareInfo;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.SkinCareWriteOffApi;
import io.dcloud.H53DA2BA2.mvp.contract.SkinCareWriteOffContract;

/**
 * Requests of SkinCareWriteOffActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class SkinCareWriteOffPresenter extends BasePresenter<SkinCareWriteOffContract.View> {

    private final SkinCareWriteOffApi model;

    public SkinCareWriteOffPresenter() {
        model = new SkinCareWriteOffApi();
    }

    //化妆品券信息
    public void requestTicketInfo(JsonRequestBean bean, final int type) {
        // The observer carries type, so the lookup answer and the later write-off answer can be
        // told apart even though both share the error callback.
        subscribe(model.requestTicketInfo(bean), new ResponseObserver<SkinCareInfo>(this, type) {
            @Override
            public void onSuccess(SkinCareInfo result) {
                view.onTicketInfoResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    //化妆品提交核销
    public void submitWriteOff(JsonRequestBean bean, final int type) {
        subscribe(model.submitWriteOff(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onWriteOffResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    /**
     * The lookup body holds one key, code.
     */
    public JsonRequestBean buildTicketInfoParams(String code) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("code", code);
        return bean;
    }

    /**
     * The write-off body names the code enter_code, not code as buildTicketInfoParams does, and
     * adds shopId. Passing one builder's bean to the other request would send the wrong key.
     */
    public JsonRequestBean buildWriteOffParams(String enter_code, String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("enter_code", enter_code);
        bean.addParams("shopId", shopId);
        return bean;
    }
}
