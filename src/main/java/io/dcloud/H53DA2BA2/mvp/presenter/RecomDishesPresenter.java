/*
 * Sends a shop's recommended-dish requests to the server and routes each outcome to the view. A
 * picture upload, an SKU save and an SKU delete go through one DishApi instance, and adding a dish
 * goes through a separate RecomDishesApi instance. Each request method has a builder that fills
 * its request object. The upload, save and delete observers call handleState after the base
 * onResponse only when their code is 1. The add observer does not override onResponse. Failures
 * reach the view only from the upload and add calls.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.api.RecomDishesApi;
import io.dcloud.H53DA2BA2.mvp.contract.RecomDishesContract;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.DishApi;

public class RecomDishesPresenter extends BasePresenter<RecomDishesContract.Callback> {

    /**
     * Serves uploadImage, saveRecomDishes and deleteRecomDishes; adding a dish uses requestModel
     * instead.
     */
    private final DishApi model = new DishApi();

    /**
     * fileName is not part of the request; it is only handed back to onUploadResult with the
     * result and state.
     */
    public void uploadImage(UploadingPictures pictures, final String fileName, final int state) {
        subscribe(model.uploadFile(pictures), new ResponseObserver<XQUploadImg>(this, state) {

            @Override
            public void onSuccess(XQUploadImg result) {
                view.onUploadResult(result, state, fileName);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                if (state == 1) {
                    // The base onResponse runs for every state; only state 1 reaches handleState.
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // The view is told with a fixed 1, whatever state was.
                view.onRequestError(1);
            }
        });
    }

    /**
     * Sends the bean through toggleDishShelf (app/sku/update, which also saves an edited SKU) and
     * reports success as onSaveResult. A failure goes no further than super.onError.
     */
    public void saveRecomDishes(JsonRequestBean bean, final int state) {
        subscribe(model.toggleDishShelf(bean), new ResponseObserver<Base>(this, state) {

            @Override
            public void onSuccess(Base base) {
                view.onSaveResult(base,state);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                if (state==1) {
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

            }
        });
    }

    /**
     * Sends the bean through deleteRecommendDish and reports success as onDeleteResult. A failure
     * does not reach the view beyond super.onError.
     */
    public void deleteRecomDishes(JsonRequestBean bean, final int status) {
        subscribe(model.deleteRecommendDish(bean), new ResponseObserver<Base>(this, status) {

            @Override
            public void onSuccess(Base base) {
                view.onDeleteResult(base,status);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                if (status==1) {
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

            }
        });
    }

    public UploadingPictures buildUploadParams(String name, UploadFile file) {
        UploadingPictures pictures = new UploadingPictures();
        pictures.setUserName(name);
        pictures.setUploadFile(file);
        return pictures;
    }

    /**
     * Same keys as buildAddRecomDishesParams plus id; each value is added as given.
     */
    public JsonRequestBean buildSaveRequest(String skuName, String skuType, String opreatorId, String opreatorName, String shopId, String picUrl, String skuInfo, String stockNum, String id) {
        JsonRequestBean bean=new JsonRequestBean();
        bean.addParams("skuName",skuName);
        bean.addParams("skuType",skuType);
        bean.addParams("opreatorId",opreatorId);
        bean.addParams("opreatorName",opreatorName);
        bean.addParams("skuInfo",skuInfo);
        bean.addParams("shopId",shopId);
        bean.addParams("picUrl",picUrl);
        bean.addParams("stockNum",stockNum);
        bean.addParams("id",id);
        return bean;
    }

    public JsonRequestBean buildDeleteRequest(String skuId) {
        JsonRequestBean bean=new JsonRequestBean();
        bean.addParams("id",skuId);  //SKU商品ID
        return bean;
    }

    /**
     * Initialised when the presenter is constructed, like model, despite its place in the class;
     * only addRecomDishes uses it.
     */
    private final RecomDishesApi requestModel = new RecomDishesApi();

    //添加推荐菜品
    public void addRecomDishes(JsonRequestBean bean, final int type) {
        // With no onResponse override here, handleState is never called for this request, whatever
        // type is.
        subscribe(requestModel.addRecomDishes(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onAddRecomDishes(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // onStateChanged runs before onRequestError, and both get type rather than the
                // fixed 1 used by uploadImage.
                view.onStateChanged(type);
                view.onRequestError(type);
            }
        });
    }

    /**
     * Parameters map to keys by position: dish to skuName, param2 to skuType, synopsisText to
     * skuInfo and param8 to stockNum.
     */
    public JsonRequestBean buildAddRecomDishesParams(String dish, String param2, String userId, String userName, String shopId, String picUrl, String synopsisText, String param8) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("skuName", dish);
        bean.addParams("skuType", param2);
        bean.addParams("opreatorId", userId);
        bean.addParams("opreatorName", userName);
        bean.addParams("shopId", shopId);
        bean.addParams("picUrl", picUrl);
        bean.addParams("skuInfo", synopsisText);
        bean.addParams("stockNum", param8);
        return bean;
    }

    /**
     * Builds the same object as buildUploadParams, and either result can be passed to uploadImage.
     */
    public UploadingPictures buildUploadRequest(String userName, UploadFile uploadFile) {
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(userName);
        uploadingPictures.setUploadFile(uploadFile);
        return uploadingPictures;
    }
}
