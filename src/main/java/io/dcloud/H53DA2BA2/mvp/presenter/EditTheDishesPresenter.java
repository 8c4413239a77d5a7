/*
 * Drives the dish edit screen through UrlRequestApi: postUpload sends a picture, and postUpdate
 * posts the edited dish together with the dishEdit string it is given. Each call subscribes with a
 * ResponseObserver carrying the caller's state code and gives the result and that code to the
 * IView callback on success. handleState runs only when the code is 1, and onRequestError(1) is
 * reported on any error. The two build methods assemble the beans these calls take.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.EditTheDishesContract;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.UrlRequestApi;

public class EditTheDishesPresenter extends BasePresenter<EditTheDishesContract.IView> {

    /**
     * One UrlRequestApi is created with the presenter and shared by both requests.
     */
    private final UrlRequestApi model = new UrlRequestApi();

    public void postUpload(UploadingPictures pictures, final String fileName, final int state) {
        // fileName is not sent; it only comes back with the result in onUploadResult.
        subscribe(model.uploadFile(pictures), new ResponseObserver<XQUploadImg>(this, state) {


            @Override
            public void onSuccess(XQUploadImg result) {
                view.onUploadResult(result, state, fileName);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                if (state == 1) {
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // The view gets 1 here, whatever state the request used.
                view.onRequestError(1);
            }
        });
    }

    public void postUpdate(JsonRequestBean bean, String dishEdit, final int state) {
        // dishEdit is passed to postToUrl with the bean and is not added to it as a key.
        subscribe(model.postToUrl(bean,dishEdit), new ResponseObserver<Base>(this, state) {


            @Override
            public void onSuccess(Base base) {
                view.onUpdateResult(base,state);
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
                // As in postUpload, the error code is fixed at 1.
                view.onRequestError(1);

            }
        });
    }

    /**
     * Pairs the name with the file; postUpload takes the bean this returns.
     */
    public UploadingPictures buildUploadRequest(String name, UploadFile file) {
        UploadingPictures pictures = new UploadingPictures();
        pictures.setUserName(name);
        pictures.setUploadFile(file);
        return pictures;
    }

    /**
     * Each argument goes under the key of its own name except state, which goes under isDeleted,
     * so thirteen strings fill thirteen keys.
     */
    public JsonRequestBean buildUpdateRequest(String skuName, String skuType, String stockNum, String opreatorId, String opreatorName, String sellPrice, String inPrice, String agioPrice, String skuInfo, String shopId, String id, String picUrl,String state) {
        JsonRequestBean bean=new JsonRequestBean();
        bean.addParams("skuName",skuName);
        bean.addParams("skuType",skuType);
        bean.addParams("stockNum",stockNum);
        bean.addParams("opreatorId",opreatorId);
        bean.addParams("opreatorName",opreatorName);
        bean.addParams("sellPrice",sellPrice);
        bean.addParams("inPrice",inPrice);
        bean.addParams("agioPrice",agioPrice);
        bean.addParams("skuInfo",skuInfo);
        bean.addParams("shopId",shopId);
        bean.addParams("id",id);
        bean.addParams("picUrl",picUrl);
        bean.addParams("isDeleted", state);
        return bean;
    }
}
