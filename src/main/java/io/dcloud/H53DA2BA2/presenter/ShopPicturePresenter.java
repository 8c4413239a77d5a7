package io.dcloud.H53DA2BA2.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.ShopPicturesContract;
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
 * view through onResult(1).
 */
public class ShopPicturePresenter extends BasePresenter<ShopPicturesContract.ShopPictureView> {


    private final ShopPictureApi shopPictureApi;

    public ShopPicturePresenter() {
        shopPictureApi = new ShopPictureApi();
    }

    public void queryShopPictures(JsonRequestBean bean, final int type) {
        subscribe(shopPictureApi.getShopPictures(bean), new ResponseObserver<ShopPictures>(this, type) {

            @Override
            public void onSuccess(ShopPictures response) {
                view.onShopPicturesLoaded(response, type);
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

    public JsonRequestBean buildShopIdParams(String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }


    public void removeShopPicture(JsonRequestBean bean, final int type) {
        subscribe(shopPictureApi.deleteShopPicture(bean), new ResponseObserver<BaseResult>(this, type) {

            @Override
            public void onSuccess(BaseResult response) {
                view.onPictureRemoved(response, type);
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

    /**
     * The key is sent as "attachementId", spelled unlike the parameter. Renaming it changes the
     * request.
     */
    public JsonRequestBean buildRemovePictureParams(String shopId, String attachmentId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("attachementId", attachmentId);
        return bean;
    }


    public UploadingPictures buildUploadPicturesParams(String shopId, UploadFile file) {
        UploadingPictures bean = new UploadingPictures();
        // The shop ID is stored in the bean's userName field. Since the bean is serialized into
        // form fields on upload, it travels under that name.
        bean.setUserName(shopId);
        bean.setUploadFile(file);
        return bean;
    }


    /**
     * extend comes before type here, the reverse of the other methods. It is only echoed back to
     * onPictureUploaded.
     */
    public void uploadShopPicture(UploadingPictures bean, final String extend, final int type) {
        subscribe(shopPictureApi.uploadSingleFile(bean), new ResponseObserver<XQUploadImg>(this, type) {

            @Override
            public void onSuccess(XQUploadImg response) {
                view.onPictureUploaded(response, type,extend);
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
                // After the base error handling the view also gets onResult(1). No other request
                // in this class tells the view about an error.
                super.onError(e);
                view.onResult(1);
            }
        });
    }

    public JsonRequestBean buildIdParams(String id) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        return bean;
    }


    public void updatePictureSort(JsonRequestBean bean, final int type) {
        // The sort update is sent through addShopPicture and answered with onPictureSortUpdated.
        subscribe(shopPictureApi.addShopPicture(bean), new ResponseObserver<BaseResult>(this, type) {

            @Override
            public void onSuccess(BaseResult response) {
                view.onPictureSortUpdated(response, type);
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
