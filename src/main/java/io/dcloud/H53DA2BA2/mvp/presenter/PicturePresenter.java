/*
 * Manages a shop's pictures through ShopPictureApi: it lists, uploads, adds and deletes them. Each
 * request method subscribes to one ShopPictureApi call and forwards the typed result to its own
 * PictureView callback. Each builder only assembles a key-value body or an upload bean and does no
 * validation, leaving the caller to pass the result to the matching request.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.PictureContract;
import io.dcloud.H53DA2BA2.mvp.api.ShopPictureApi;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopPictures;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

/**
 * type is echoed to the view and only type 1 runs handleState. Upload failures also notify the
 * view through onRequestFinish(1).
 */
public class PicturePresenter extends BasePresenter<PictureContract.PictureView> {


    /**
     * Created once in the constructor; all four request methods share it.
     */
    private final ShopPictureApi shopPictureApi;

    public PicturePresenter() {
        shopPictureApi = new ShopPictureApi();
    }

    public void getShopPictures(JsonRequestBean bean, final int type) {
        // The result arrives as ShopPictures and goes to onShopPictures. A failure here gets only
        // the base onError handling.
        subscribe(shopPictureApi.getShopPictures(bean), new ResponseObserver<ShopPictures>(this, type) {

            @Override
            public void onSuccess(ShopPictures response) {
                view.onShopPictures(response, type);
            }

            @Override
            public void onResponse(ResponseModel response) {
                super.onResponse(response);
                if (1 == type) {
                    handleState(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public JsonRequestBean buildShopParams(String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }


    public void deletePicture(JsonRequestBean bean, final int type) {
        // A deletion reports a BaseResult through onDeletePicture, and the body is whatever
        // JsonRequestBean the caller supplies.
        subscribe(shopPictureApi.deleteShopPicture(bean), new ResponseObserver<BaseResult>(this, type) {

            @Override
            public void onSuccess(BaseResult response) {
                view.onDeletePicture(response, type);
            }

            @Override
            public void onResponse(ResponseModel response) {
                super.onResponse(response);
                if (1 == type) {
                    handleState(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public JsonRequestBean buildBindParams(String shopId, String attachmentId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        // Sent under the key attachementId exactly as written, unlike the Java parameter
        // attachmentId; both ids are added as given.
        bean.addParams("attachementId", attachmentId);
        return bean;
    }


    public UploadingPictures buildUploadParams(String shopId, UploadFile file) {
        UploadingPictures bean = new UploadingPictures();
        // The shop id is stored through setUserName, so in this upload bean the user-name slot
        // carries a shop id. In MerchantEntryPresenter the same slot carries a user name.
        bean.setUserName(shopId);
        bean.setUploadFile(file);
        return bean;
    }


    public void uploadImage(UploadingPictures bean, final String extend, final int type) {
        // extend is not part of the request; it is captured and passed back unchanged as the third
        // argument of onUploadImage.
        subscribe(shopPictureApi.uploadSingleFile(bean), new ResponseObserver<XQUploadImg>(this, type) {

            @Override
            public void onSuccess(XQUploadImg response) {
                view.onUploadImage(response, type,extend);
            }

            @Override
            public void onResponse(ResponseModel response) {
                super.onResponse(response);
                if (1 == type) {
                    handleState(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                // After the base error handling the view also gets onRequestFinish(1). No other request
                // in this class tells the view about an error.
                super.onError(e);
                view.onRequestFinish(1);
            }
        });
    }

    /**
     * Sends one key, id; nothing here checks that the value is non-null or non-empty.
     */
    public JsonRequestBean buildDeleteParams(String id) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        return bean;
    }


    public void addShopPicture(JsonRequestBean bean, final int type) {
        // Adding a picture reports a BaseResult through onAddShopPicture.
        subscribe(shopPictureApi.addShopPicture(bean), new ResponseObserver<BaseResult>(this, type) {

            @Override
            public void onSuccess(BaseResult response) {
                view.onAddShopPicture(response, type);
            }

            @Override
            public void onResponse(ResponseModel response) {
                super.onResponse(response);
                if (1 == type) {
                    handleState(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


}
