/*
 * Serves the car goods editing screens through one GoodsEditApi2 built in the constructor: it
 * loads goods configuration and details, uploads one or several images, changes shelf state and
 * saves or edits goods. Most operations exist twice under two names that call different
 * GoodsEditApi2 methods. Most report each success to a pair of view callbacks, but uploadImg,
 * uploadImgs and getGoodsDetails call only the first of their pair. The build and get...Params
 * methods prepare the matching arguments, and the int type travels through the observer back to
 * the view.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityDetailsResult;
import io.dcloud.H53DA2BA2.bean.GoodsConfigRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.GoodsEditApi2;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.GoodsEditContract2;
import java.util.List;

/**
 * Requests of EditCarGoodsActivity, EditGoodsActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class GoodsEditPresenter2 extends BasePresenter<GoodsEditContract2.GoodsEditView> {

    private final GoodsEditApi2 model;

    public GoodsEditPresenter2() {
        model = new GoodsEditApi2();
    }

    //商品编辑汽车查询商品配置
    public void loadGoodsConfig(JsonRequestBean bean, final int type) {
        subscribe(model.loadGoodsConfig(bean), new ResponseObserver<GoodsConfigRs>(this, type) {
            @Override
            public void onSuccess(GoodsConfigRs result) {
                view.onGoodsConfigResult(result, type);
                // onConfigLoaded gets the same result object right after onGoodsConfigResult, so a
                // view must expect both to fire for one load.
                view.onConfigLoaded(result, type);
            }
        });
    }

    //单个文件上传
    public void uploadSingleImage(UploadingPictures uploadingPictures, final String tag, final int type) {
        subscribe(model.uploadSingleImage(uploadingPictures), new ResponseObserver<XQUploadImg>(this, type) {
            @Override
            public void onSuccess(XQUploadImg result) {
                // tag is never sent; the callback keeps it so the view can match the result to the
                // upload it started.
                view.onUploadImgResult(result, type, tag);
                view.onImageUploaded(result, type, tag);
            }
        });
    }

    //多文件上传
    public void uploadGoodsImages(List<UploadFile> files, final List<String> skuPicUrls, final List<Attachments> bannerUrls, final int type, final int type4) {
        // skuPicUrls, bannerUrls and type4 stay in the callback and come back with the result;
        // only files goes to the API.
        subscribe(model.uploadGoodsImages(files), new ResponseObserver<UploadImgList>(this, type) {
            @Override
            public void onSuccess(UploadImgList result) {
                view.onUploadImgsResult(result, skuPicUrls, bannerUrls, type, type4);
                view.onImagesUploaded(result, skuPicUrls, bannerUrls, type, type4);
            }
        });
    }

    //商品编辑汽车更新架状态
    public void updateShelfState(JsonRequestBean bean, final int type) {
        // updateShelfState and updateGoodsState both report through onUpdateGoodsStateResult and
        // onShelfUpdated but call different API methods.
        subscribe(model.updateShelfState(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onUpdateGoodsStateResult(result, type);
                view.onShelfUpdated(result, type);
            }
        });
    }

    //汽车保存商品
    public void saveGoods(JsonRequestBean bean, final int type) {
        // saveGoods and editGoods share the same view callbacks, so only the type value tells the
        // view which of them finished.
        subscribe(model.saveGoods(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onEditGoodsResult(result, type);
                view.onGoodsSaved(result, type);
            }
        });
    }

    //汽车查询商品详情
    public void loadGoodsDetails(JsonRequestBean bean, final int type) {
        subscribe(model.loadGoodsDetails(bean), new ResponseObserver<CommodityDetailsResult>(this, type) {
            @Override
            public void onSuccess(CommodityDetailsResult result) {
                view.onGoodsDetailsResult(result, type);
                view.onDetailsLoaded(result, type);
            }
        });
    }

    //商品编辑汽车查询商品配置
    public void getGoodsConfig(JsonRequestBean bean, final int type) {
        // Same flow as loadGoodsConfig but through model.getGoodsConfig, a separate API method.
        subscribe(model.getGoodsConfig(bean), new ResponseObserver<GoodsConfigRs>(this, type) {
            @Override
            public void onSuccess(GoodsConfigRs result) {
                view.onGoodsConfigResult(result, type);
                view.onConfigLoaded(result, type);
            }
        });
    }

    //单个文件上传
    public void uploadImg(UploadingPictures uploadingPictures, final String tag, final int type) {
        subscribe(model.uploadImg(uploadingPictures), new ResponseObserver<XQUploadImg>(this, type) {
            @Override
            public void onSuccess(XQUploadImg result) {
                // Unlike uploadSingleImage, only onUploadImgResult is called here, not
                // onImageUploaded.
                view.onUploadImgResult(result, type, tag);
            }
        });
    }

    //商品编辑汽车上传图片
    public void uploadImgs(String json, final String arg1, final Object arg2, final int type, final int type4) {
        // The upload body here is a JSON string converted with RequestBodies.fromJson rather than
        // a list of files.
        subscribe(model.uploadImgs(RequestBodies.fromJson(json)), new ResponseObserver<UploadImgList>(this, type) {
            @Override
            public void onSuccess(UploadImgList result) {
                // Both list arguments of onUploadImgsResult are null on this path, so a view
                // handling that callback must accept null lists; type4 is still passed back.
                view.onUploadImgsResult(result, null, null, type, type4);
            }
        });
    }

    //汽车更新商品状态
    public void updateGoodsState(JsonRequestBean bean, final int type) {
        subscribe(model.updateGoodsState(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onUpdateGoodsStateResult(result, type);
                view.onShelfUpdated(result, type);
            }
        });
    }

    //汽车编辑商品
    public void editGoods(JsonRequestBean bean, final int type) {
        subscribe(model.editGoods(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onEditGoodsResult(result, type);
                view.onGoodsSaved(result, type);
            }
        });
    }

    //汽车查询商品详情
    public void getGoodsDetails(JsonRequestBean bean, final int type) {
        subscribe(model.getGoodsDetails(bean), new ResponseObserver<CommodityDetailsResult>(this, type) {
            @Override
            public void onSuccess(CommodityDetailsResult result) {
                // Only onGoodsDetailsResult fires here, while loadGoodsDetails also calls
                // onDetailsLoaded.
                view.onGoodsDetailsResult(result, type);
            }
        });
    }

    /**
     * The config query carries no parameters, the same as getGoodsConfigParams.
     */
    public JsonRequestBean buildConfigRequest() {
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }

    /**
     * Pairs the user name with one file into the UploadingPictures that uploadSingleImage and
     * uploadImg take; getUploadImgParams builds the same object.
     */
    public UploadingPictures buildSingleUploadPart(String userName, UploadFile bannerFile) {
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(userName);
        uploadingPictures.setUploadFile(bannerFile);
        return uploadingPictures;
    }

    /**
     * Returns the given list itself, not a copy.
     */
    public List<UploadFile> buildUploadParts(List<UploadFile> uploadGoodsImgFiles) {
        return uploadGoodsImgFiles;
    }

    /**
     * goodsStatus is passed as a string and not checked here; getUpdateStateParams builds an
     * identical bean.
     */
    public JsonRequestBean buildShelfRequest(String goodsId, String goodsStatus) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("goodsId", goodsId);
        bean.addParams("goodsStatus", goodsStatus);
        return bean;
    }

    /**
     * The whole save body comes in as a JSON string; getEditGoodsParams converts its input the
     * same way.
     */
    public JsonRequestBean buildSaveRequest(String jsonAddGoods) {
        return RequestBodies.fromJson(jsonAddGoods);
    }

    public JsonRequestBean buildDetailsRequest(String goodsId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("goodsId", goodsId);
        return bean;
    }

    public JsonRequestBean getGoodsConfigParams() {
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }

    public JsonRequestBean getUpdateStateParams(String goodsId, String goodsStatus) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("goodsId", goodsId);
        bean.addParams("goodsStatus", goodsStatus);
        return bean;
    }

    public JsonRequestBean getEditGoodsParams(String json) {
        return RequestBodies.fromJson(json);
    }

    /**
     * Identical to buildDetailsRequest: a single goodsId key.
     */
    public JsonRequestBean getGoodsDetailsParams(String goodsId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("goodsId", goodsId);
        return bean;
    }

    public UploadingPictures getUploadImgParams(String userName, UploadFile uf) {
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(userName);
        uploadingPictures.setUploadFile(uf);
        return uploadingPictures;
    }

    public List<UploadFile> getUploadImgsParams(List<UploadFile> uploadFilesList) {
        return uploadFilesList;
    }
}
