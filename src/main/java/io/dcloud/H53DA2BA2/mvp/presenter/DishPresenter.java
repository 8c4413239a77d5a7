/*
 * Drives the add-dish screen through ShopProductApi: adding a dish, uploading a picture,
 * publishing a voucher and updating a dish. Each request subscribes with a ResponseObserver
 * carrying the caller's type code, and on success it passes the result and that code to the
 * matching View2 callback. handleState runs only when the code is 1. Upload and update errors are
 * also reported through onRequestEnd(1), while add and voucher errors go only to the base
 * observer. The build methods fill the beans these requests take.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.DishContract;
import io.dcloud.H53DA2BA2.mvp.api.ShopProductApi;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

/**
 * 添加菜品界面的控制层
 */
public class DishPresenter extends BasePresenter<DishContract.View2> {

    /**
     * One ShopProductApi is created with the presenter and serves all four requests.
     */
    private final ShopProductApi skuModel=new ShopProductApi();

    //创建菜单
    public void addDish(JsonRequestBean bean,final int type){
        // type is echoed to onAddDishResult, and a type of 1 turns on handleState.
        subscribe(skuModel.addDish(bean), new ResponseObserver<Base>(this,type) {
            @Override
            public void onSuccess(Base base) {
                view.onAddDishResult(base,type);
            }

            @Override
            public void onResponse(ResponseModel value) {
                super.onResponse(value);
                if(1 == type){
                    handleState(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The keys differ from the parameter names: userId goes under opreatorId, userName under
     * opreatorName, bussiness under skuInfo, price under agioPrice, costPrice under inPrice and
     * stock under stockNum.
     */
    public JsonRequestBean buildAddDishParams(String skuName,String skuType,String userId,String userName,String shopId,String price,String sellPrice
    ,String costPrice,String url,String bussiness,String stock){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("skuName",skuName);
        jsonRequestBean.addParams("skuType",skuType);
        jsonRequestBean.addParams("opreatorId",userId);
        jsonRequestBean.addParams("opreatorName",userName);
        jsonRequestBean.addParams("skuInfo",bussiness);
        jsonRequestBean.addParams("shopId",shopId);
        jsonRequestBean.addParams("agioPrice",price);
        jsonRequestBean.addParams("sellPrice",sellPrice);
        jsonRequestBean.addParams("inPrice",costPrice);
        jsonRequestBean.addParams("picUrl",url);
        jsonRequestBean.addParams("stockNum",stock);
        return jsonRequestBean;
    }


    //上传商品图片
    public void uploadImage(UploadingPictures picture,final String tag,final int type){
        // tag is not sent with the upload; it is only handed back with the result in
        // onUploadImageResult.
        subscribe(skuModel.uploadSingleFile(picture), new ResponseObserver<XQUploadImg>(this,type) {
            @Override
            public void onSuccess(XQUploadImg xqUploadImg) {
                view.onUploadImageResult(xqUploadImg,type,tag);
            }

            @Override
            public void onResponse(ResponseModel value) {
                super.onResponse(value);
                if(1 == type){
                    handleState(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The view gets 1 here, whatever type the request used.
                view.onRequestEnd(1);
            }
        });
    }

    /**
     * Pairs the user name with the file to send; uploadImage takes the bean this returns.
     */
    public UploadingPictures buildUploadParams(String userName,UploadFile uploadFile){
        UploadingPictures picture=new UploadingPictures();
        picture.setUserName(userName);
        picture.setUploadFile(uploadFile);
        return picture;
    }

    /**
     * Posts through addFlashSaleCoupon; on error nothing beyond super.onError reaches the view
     * here.
     */
    public void publishVoucher(JsonRequestBean bean,final int type){
        subscribe(skuModel.addFlashSaleCoupon(bean), new ResponseObserver<Base>(this,type) {
            @Override
            public void onSuccess(Base base) {
                view.onPublishVoucherResult(base,type);
            }

            @Override
            public void onResponse(ResponseModel value) {
                super.onResponse(value);
                if(1 == type){
                    handleState(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * No shopId, skuId or picUrl is set; the bean carries only the eight keys below.
     */
    public JsonRequestBean buildVoucherParams(String skuName,String skuType,String stock,String userId,String userName
    ,String price,String sellPrice,String costPrice){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("skuName",skuName);
        jsonRequestBean.addParams("skuType",skuType);
        jsonRequestBean.addParams("stockNum",stock);
        jsonRequestBean.addParams("opreatorId",userId);
        jsonRequestBean.addParams("opreatorName",userName);
        jsonRequestBean.addParams("sellPrice",price);
        jsonRequestBean.addParams("inPrice",sellPrice);
        jsonRequestBean.addParams("agioPrice",costPrice);
        return jsonRequestBean;
    }

    public void updateDish(JsonRequestBean bean,final String tag,final int type){
        // Here tag goes to postBeanToUrl alongside the bean; it is not added to the bean as a key.
        subscribe(skuModel.postBeanToUrl(bean,tag), new ResponseObserver<Base>(this,type) {
            @Override
            public void onSuccess(Base base) {
                view.onUpdateDishResult(base,type);
            }

            @Override
            public void onResponse(ResponseModel value) {
                super.onResponse(value);
                if(1 == type){
                    handleState(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // As in uploadImage, the error is reported as onRequestEnd(1), whatever type the
                // request used.
                view.onRequestEnd(1);
            }
        });
    }

    /**
     * Sets the voucher keys plus skuInfo, shopId, id, picUrl and isDeleted; skuId goes under id
     * and tag under isDeleted.
     */
    public JsonRequestBean buildUpdateDishParams(String skuName,String skuType,String stock,String userId,String userName
            ,String price,String sellPrice,String costPrice,String marks,String shopId,String skuId,String url,String tag){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("skuName",skuName);
        jsonRequestBean.addParams("skuType",skuType);
        jsonRequestBean.addParams("stockNum",stock);
        jsonRequestBean.addParams("opreatorId",userId);
        jsonRequestBean.addParams("opreatorName",userName);
        jsonRequestBean.addParams("sellPrice",price);
        jsonRequestBean.addParams("inPrice",sellPrice);
        jsonRequestBean.addParams("agioPrice",costPrice);
        jsonRequestBean.addParams("skuInfo",marks);
        jsonRequestBean.addParams("shopId",shopId);
        jsonRequestBean.addParams("id",skuId);
        jsonRequestBean.addParams("picUrl",url);
        jsonRequestBean.addParams("isDeleted",tag);
        return jsonRequestBean;
    }
}
