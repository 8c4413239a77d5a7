/*
 * Uploads a single picture and submits a dish record, reporting each outcome to the view.
 * buildPictures wraps a user name and a file for uploadPicture, and buildSkuInfoRequest packs the
 * dish fields for submitPicture. Both request methods go through the one shared ProductUploadApi
 * model. Each passes the caller's state code back to its view callback unchanged.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ProductUploadApi;
import io.dcloud.H53DA2BA2.mvp.contract.PictureUploadView;

public class PictureUploadPresenter extends BasePresenter<PictureUploadView.Callback>{

    private final ProductUploadApi model = new ProductUploadApi();

    /**
     * fileName is not part of the upload request. It is only carried through to onPictureUploaded,
     * so the view receives it next to the result.
     */
    public void uploadPicture(UploadingPictures pictures, final String fileName, final int state) {
        subscribe(model.uploadSingleFile(pictures), new ResponseObserver<XQUploadImg>(this, state) {


            @Override
            public void onSuccess(XQUploadImg result) {
                view.onPictureUploaded(result, state, fileName);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                // handleState sees the response only when state is 1; other states leave it to the
                // parent onResponse.
                if (state == 1) {
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed upload also notifies the view, always with the fixed code 1 rather than
                // the caller's state.
                super.onError(throwable);
                view.onUploadFailed(1);
            }
        });
    }

    public void submitPicture(JsonRequestBean bean, final int status) {
        subscribe(model.addDish(bean), new ResponseObserver<Base>(this, status) {


            @Override
            public void onSuccess(Base base) {
                view.onDishAdded(base,status);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                // Same rule as the upload: the response goes to handleState only for status 1.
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

    public UploadingPictures buildPictures(String name, UploadFile file) {
        UploadingPictures pictures = new UploadingPictures();
        pictures.setUserName(name);
        pictures.setUploadFile(file);
        return pictures;
    }

    /**
     * Each argument is stored once under its own key, spelled exactly as shown, including
     * "opreatorId" and "opreatorName". The order of the addParams calls differs from the parameter
     * order.
     */
    public JsonRequestBean buildSkuInfoRequest(String skuName, String skuType, String opreatorId, String opreatorName, String shopId, String picUrl, String skuInfo, String stockNum) {
        JsonRequestBean bean=new JsonRequestBean();
        bean.addParams("skuName",skuName);
        bean.addParams("skuType",skuType);
        bean.addParams("opreatorId",opreatorId);
        bean.addParams("opreatorName",opreatorName);
        bean.addParams("skuInfo",skuInfo);
        bean.addParams("shopId",shopId);
        bean.addParams("picUrl",picUrl);
        bean.addParams("stockNum",stockNum);
        return bean;
    }
}
