/*
 * Sends the add-goods screen's three requests through one SupermarketAddGoodsApi: the category
 * lookup, the multi-image upload and the goods save. Each parsed result goes to its matching view
 * callback together with the caller's type. The three builder methods prepare the inputs. The
 * category query gets an empty bean, the upload list is passed through as is, and the save gets a
 * bean made from a JSON string. None of the observers here overrides onError, so a failed request
 * never reaches a view method of this class.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.api.SupermarketAddGoodsApi;
import io.dcloud.H53DA2BA2.mvp.contract.SupermarketAddGoodsContract;
import java.util.List;

/**
 * Requests of SupermarketAddGoodsActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class SupermarketAddGoodsPresenter extends BasePresenter<SupermarketAddGoodsContract.View> {

    private final SupermarketAddGoodsApi model;

    public SupermarketAddGoodsPresenter() {
        model = new SupermarketAddGoodsApi();
    }

    //超市添加商品超市查询分类
    public void loadCategories(JsonRequestBean bean, final int type) {
        subscribe(model.loadCategories(bean), new ResponseObserver<CSGoodsCategoryRs>(this, type) {
            @Override
            public void onSuccess(CSGoodsCategoryRs result) {
                view.onCategoryResult(result, type);
            }
        });
    }

    //多文件上传
    public void uploadImages(List<UploadFile> files, final List<String> uploadPaths, final List<Attachments> reuploadPaths, final int type, final int requestCode) {
        // The two path lists are not sent to the server. They are captured by the observer and
        // come back unchanged in onUploadImgResult, next to the uploaded list.
        subscribe(model.uploadImages(files), new ResponseObserver<UploadImgList>(this, type) {
            @Override
            public void onSuccess(UploadImgList result) {
                view.onUploadImgResult(result, uploadPaths, reuploadPaths, type, requestCode);
            }
        });
    }

    //超市添加商品
    public void addGoods(JsonRequestBean bean, final int type) {
        subscribe(model.addGoods(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onAddGoodsResult(result, type);
            }
        });
    }

    /**
     * The category query carries no parameters, so the bean is returned empty.
     */
    public JsonRequestBean buildCategoryParams() {
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }

    public List<UploadFile> buildUploadParts(List<UploadFile> files) {
        return files;
    }

    public JsonRequestBean buildJsonBody(String goodData) {
        return RequestBodies.fromJson(goodData);
    }
}
