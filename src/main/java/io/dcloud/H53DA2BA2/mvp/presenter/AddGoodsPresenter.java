/*
 * Backs the add-goods screens by loading goods configuration, uploading one or many images and
 * submitting goods data through AddGoodsApi. The builders come in pairs that produce the same
 * result, and a screen prepares a body with either one before calling a request method. Most
 * success handlers invoke two view callbacks in a row with the same arguments. No method overrides
 * onError, so failures get only ResponseObserver's default handling. The presenter stores only the
 * api instance.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.GoodsConfigRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.AddGoodsApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.AddGoodsContract;
import java.util.List;

/**
 * Requests of AddCarGoodsActivity, AddGoodsActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class AddGoodsPresenter extends BasePresenter<AddGoodsContract.AddGoodsView> {

    private final AddGoodsApi model;

    public AddGoodsPresenter() {
        model = new AddGoodsApi();
    }

    //汽车查询商品配置
    public void getGoodsConfig(JsonRequestBean bean, final int type) {
        subscribe(model.getGoodsConfig(bean), new ResponseObserver<GoodsConfigRs>(this, type) {
            @Override
            public void onSuccess(GoodsConfigRs result) {
                // onGoodsConfigResult runs before onGoodsConfigLoaded; both receive the same
                // config and type.
                view.onGoodsConfigResult(result, type);
                view.onGoodsConfigLoaded(result, type);
            }
        });
    }

    //多文件上传
    public void uploadImgs(List<UploadFile> files, final List<String> path, final List<Attachments> pathList, final int type, final int type4) {
        // Only files goes to the server; path, pathList and type4 are held by the observer and
        // handed back unchanged with the result.
        subscribe(model.uploadImgs(files), new ResponseObserver<UploadImgList>(this, type) {
            @Override
            public void onSuccess(UploadImgList result) {
                view.onUploadImgsResult(result, path, pathList, type, type4);
                view.onGoodsImgsUploaded(result, path, pathList, type, type4);
            }
        });
    }

    //单个文件上传
    public void uploadImg(UploadingPictures uploadingPictures, final String tag, final int type) {
        subscribe(model.uploadImg(uploadingPictures), new ResponseObserver<XQUploadImg>(this, type) {
            @Override
            public void onSuccess(XQUploadImg result) {
                // uploadImg fires only onUploadImgResult, while uploadImage below also calls
                // onImageUploaded.
                view.onUploadImgResult(result, type, tag);
            }
        });
    }

    //汽车添加商品
    public void addGoods(JsonRequestBean bean, final int type) {
        subscribe(model.addGoods(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onAddGoodsResult(result, type);
                view.onGoodsPublished(result, type);
            }
        });
    }

    //汽车查询商品配置
    public void requestGoodsConfig(JsonRequestBean bean, final int type) {
        // Same two callbacks as getGoodsConfig; only the api method called differs.
        subscribe(model.requestGoodsConfig(bean), new ResponseObserver<GoodsConfigRs>(this, type) {
            @Override
            public void onSuccess(GoodsConfigRs result) {
                view.onGoodsConfigResult(result, type);
                view.onGoodsConfigLoaded(result, type);
            }
        });
    }

    //单个文件上传
    public void uploadImage(UploadingPictures uploadingPictures, final String tag, final int type) {
        subscribe(model.uploadImage(uploadingPictures), new ResponseObserver<XQUploadImg>(this, type) {
            @Override
            public void onSuccess(XQUploadImg result) {
                // Both single-image callbacks get the same result, type and tag.
                view.onUploadImgResult(result, type, tag);
                view.onImageUploaded(result, type, tag);
            }
        });
    }

    //汽车上传图片
    public void uploadImages(String json, final String tag, final Object arg2, final int type, final int arg4) {
        // The JSON string is converted with RequestBodies.fromJson here, so callers pass raw JSON
        // rather than a built bean; tag is passed back to both callbacks.
        subscribe(model.uploadImages(RequestBodies.fromJson(json)), new ResponseObserver<XQUploadImg>(this, type) {
            @Override
            public void onSuccess(XQUploadImg result) {
                view.onUploadImgResult(result, type, tag);
                view.onImageUploaded(result, type, tag);
            }
        });
    }

    //汽车发布商品
    public void publishGoods(JsonRequestBean bean, final int type) {
        // Reports through the same pair of callbacks as addGoods.
        subscribe(model.publishGoods(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onAddGoodsResult(result, type);
                view.onGoodsPublished(result, type);
            }
        });
    }

    /**
     * Returns an empty bean, so the config request carries no parameters.
     */
    public JsonRequestBean buildConfigParams() {
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }

    /**
     * Returns the given list itself, not a copy, so later changes to it affect the upload.
     */
    public List<UploadFile> buildUploadParts(List<UploadFile> keyFile) {
        return keyFile;
    }

    /**
     * Wraps one file and the user name into the single-upload body that uploadImg and uploadImage
     * take.
     */
    public UploadingPictures buildUploadPart(String userName, UploadFile uploadFile) {
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(userName);
        uploadingPictures.setUploadFile(uploadFile);
        return uploadingPictures;
    }

    /**
     * Wraps the JSON string with RequestBodies.fromJson, the same as createJsonBody.
     */
    public JsonRequestBean buildJsonBody(String addGoodsBean) {
        return RequestBodies.fromJson(addGoodsBean);
    }

    /**
     * Returns an empty bean, like buildConfigParams.
     */
    public JsonRequestBean getGoodsConfigParams() {
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }

    public JsonRequestBean createJsonBody(String json) {
        return RequestBodies.fromJson(json);
    }

    /**
     * Sets the same fields as buildUploadPart: userName and the file.
     */
    public UploadingPictures createUploadPart(String userName, UploadFile file) {
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(userName);
        uploadingPictures.setUploadFile(file);
        return uploadingPictures;
    }

    /**
     * Returns the list itself, like buildUploadParts.
     */
    public List<UploadFile> createUploadParts(List<UploadFile> uploadFiles) {
        return uploadFiles;
    }
}
