/*
 * Drives the shop management screen through one ShopManageApi instance. It loads the shop, its
 * administrator and its pictures, looks users up by mobile number, maintains the shop's verifiers,
 * uploads a shop picture and submits edited shop details. Each xxxParams method builds the request
 * object for the method that consumes it. Each request method subscribes an observer that passes a
 * successful result and the caller's type to a matching view callback. Every observer calls
 * super.onResponse first and handleState only when type is 1. Only uploadImage adds a view call on
 * failure; the others stop at the base onError.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.StoreManagementContract;
import io.dcloud.H53DA2BA2.mvp.api.ShopManageApi;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.ShopPictures;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.VerifierListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

/**
 * 商家管理界面的控制层
 */
public class StoreManagementPresenter extends BasePresenter<StoreManagementContract.View> {

    /**
     * Every request in this presenter goes through this one instance.
     */
    private final ShopManageApi shopModel = new ShopManageApi();

    //查询管理员信息
    public void loadAdministrator(JsonRequestBean bean, final int type){
        // type is a final parameter so the anonymous observer can capture it; it goes back
        // unchanged to the view and decides whether handleState runs.
        subscribe(shopModel.queryIsAdmin(bean), new ResponseObserver<BusinessAdministrator>(this,type) {
            @Override
            public void onSuccess(BusinessAdministrator admin) {
                view.onAdministratorLoaded(admin,type);
            }

            @Override
            public void onResponse(ResponseModel value) {
                // super.onResponse sees every response first; handleState runs afterwards and only
                // for type 1.
                super.onResponse(value);
                if(1 == type){
                    handleState(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures stop in the base observer, and the view gets no callback of its own.
                super.onError(e);
            }
        });
    }

    /**
     * administratorParams, sessionParams and verifierListParams build the same one-key bean; each
     * is kept beside the method that consumes it.
     */
    public JsonRequestBean administratorParams(String shopId){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("shopId",shopId);
        return jsonRequestBean;
    }

    //查询商家图片列表
    public void keepSession(JsonRequestBean bean,final int type){
        // Fetches the shop's picture list through getShopPictures and passes it to
        // onShopPicturesLoaded.
        subscribe(shopModel.getShopPictures(bean), new ResponseObserver<ShopPictures>(this,type) {
            @Override
            public void onSuccess(ShopPictures info) {
                view.onShopPicturesLoaded(info,type);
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
     * Builds the bean that keepSession sends to getShopPictures.
     */
    public JsonRequestBean sessionParams(String shopId){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("shopId",shopId);
        return jsonRequestBean;
    }

    //查询核销员Id列表
    public void loadVerifiers(JsonRequestBean bean,final int type){
        // The verifier list result is handed over whole; the presenter keeps no state of its own.
        subscribe(shopModel.getVerifierList(bean), new ResponseObserver<VerifierListResult>(this,type) {
            @Override
            public void onSuccess(VerifierListResult result) {
                view.onVerifierListLoaded(result,type);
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

    public JsonRequestBean verifierListParams(String shopId){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("shopId",shopId);
        return jsonRequestBean;
    }

    /**
     * value1 plays no part in the request; it is only echoed to onVerifierRemoved with the result
     * and type.
     */
    public void removeVerifier(JsonRequestBean bean,final String value1,final int type){
        subscribe(shopModel.deleteVerifier(bean), new ResponseObserver<BaseResult>(this,type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onVerifierRemoved(result,value1,type);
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
     * Removal is keyed by mobile and shopId, the same two keys that checkVerifierParams adds.
     */
    public JsonRequestBean removeVerifierParams(String mobile,String shopId){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("mobile",mobile);
        jsonRequestBean.addParams("shopId",shopId);
        return jsonRequestBean;
    }

    public void addVerifier(JsonRequestBean bean,final int type){
        subscribe(shopModel.deleteCashier(bean), new ResponseObserver<BaseResult>(this,type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onVerifierAdded(result,type);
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
     * addVerifierParams and bindVerifierParams add the same four keys in the same order, but their
     * parameters differ. Here shopId comes third and parentId fourth; in bindVerifierParams it is
     * the other way round. Switching a caller from one builder to the other therefore needs its
     * arguments reordered.
     */
    public JsonRequestBean addVerifierParams(String cashierId,String cashierName,String shopId,String parentId){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("cashierId",cashierId);
        jsonRequestBean.addParams("cashierName",cashierName);
        jsonRequestBean.addParams("shopId",shopId);
        jsonRequestBean.addParams("parentId",parentId);
        return jsonRequestBean;
    }

    //根据手机号查询用户信息
    public void searchUser(JsonRequestBean bean,final int type){
        // Looks a user up by the mobile number in the bean from searchUserParams.
        subscribe(shopModel.queryUserInfo(bean), new ResponseObserver<UserInfoResult>(this,type) {
            @Override
            public void onSuccess(UserInfoResult result) {
                view.onUserSearched(result,type);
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
     * The mobile number is the only key.
     */
    public JsonRequestBean searchUserParams(String mobile){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("mobile",mobile);
        return jsonRequestBean;
    }

    public void checkVerifier(JsonRequestBean bean,final int type){
        subscribe(shopModel.addVerifier(bean), new ResponseObserver<BaseResult>(this,type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onVerifierRefreshed(result,type);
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

    public JsonRequestBean checkVerifierParams(String mobile,String shopId){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("mobile",mobile);
        jsonRequestBean.addParams("shopId",shopId);
        return jsonRequestBean;
    }

    public void bindVerifier(JsonRequestBean bean,final int type){
        // Success is reported as onVerifierBound; a failure, as in the other verifier calls,
        // reaches no view callback.
        subscribe(shopModel.addCashier(bean), new ResponseObserver<BaseResult>(this,type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onVerifierBound(result,type);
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

    public JsonRequestBean bindVerifierParams(String cashierId,String cashierName,String parentId,String shopId){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("cashierId",cashierId);
        jsonRequestBean.addParams("cashierName",cashierName);
        jsonRequestBean.addParams("shopId",shopId);
        jsonRequestBean.addParams("parentId",parentId);
        return jsonRequestBean;
    }

    //上传单张商家图片
    public void uploadImage(UploadingPictures picture,final String tag,final int type){
        // tag is not sent; it comes back to onImageUploaded with the upload result and type.
        subscribe(shopModel.uploadSingleFile(picture), new ResponseObserver<XQUploadImg>(this,type) {
            @Override
            public void onSuccess(XQUploadImg img) {
                view.onImageUploaded(img,type,tag);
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
                // onLoading always gets 1 here, whatever type was. This is the only failure in the
                // presenter that calls the view.
                view.onLoading(1);
            }
        });
    }

    /**
     * Wraps the user name and file in the UploadingPictures bean that uploadImage sends.
     */
    public UploadingPictures uploadParams(String userName,UploadFile uploadFile){
        UploadingPictures picture=new UploadingPictures();
        picture.setUserName(userName);
        picture.setUploadFile(uploadFile);
        return picture;
    }

    //提交商家信息
    public void updateShop(JsonRequestBean bean,final int type){
        // Sends the sixteen-key bean from updateShopParams; success goes to onShopInfoUpdated.
        subscribe(shopModel.updateShopInfo(bean), new ResponseObserver<BaseResult>(this,type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onShopInfoUpdated(result,type);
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
     * Several keys differ from the parameter names: showImg is sent as indexUrl, shopIntrol as
     * shopInfo, bussinessCate as businessCate and beginTime as shopHours. addParams is called for
     * all sixteen keys whatever their values.
     */
    public JsonRequestBean updateShopParams(String shopName,String id,String address,String mobile,String phone,String showImg,String logoUrl
    ,String shopIntrol,String locationX,String locationY,String bussinessCate,String city,String beginTime,String otherService,
    String shopZoneItemId,String smallLogoUrl){
        JsonRequestBean jsonRequestBean=new JsonRequestBean();
        jsonRequestBean.addParams("shopName",shopName);
        jsonRequestBean.addParams("id",id);
        jsonRequestBean.addParams("address",address);
        jsonRequestBean.addParams("mobile",mobile);
        jsonRequestBean.addParams("phone",phone);
        jsonRequestBean.addParams("indexUrl",showImg);
        jsonRequestBean.addParams("logoUrl",logoUrl);
        jsonRequestBean.addParams("shopInfo",shopIntrol);
        jsonRequestBean.addParams("locationX",locationX);
        jsonRequestBean.addParams("locationY",locationY);
        jsonRequestBean.addParams("businessCate",bussinessCate);
        jsonRequestBean.addParams("city",city);
        jsonRequestBean.addParams("shopHours",beginTime);
        jsonRequestBean.addParams("otherService",otherService);
        jsonRequestBean.addParams("shopZoneItemId",shopZoneItemId);
        jsonRequestBean.addParams("smallLogoUrl",smallLogoUrl);
        return jsonRequestBean;
    }

    //获取商家信息
    public void loadShopInfo(String shopId,final int type){
        // Unlike the other requests, the shop id goes to queryShopInfo as a plain string, not in a
        // JsonRequestBean.
        subscribe(shopModel.queryShopInfo(shopId), new ResponseObserver<ShopInfoResult>(this,type) {
            @Override
            public void onSuccess(ShopInfoResult result) {
                view.onShopInfoLoaded(result,type);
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

    //商家信息查询参数，原样返回
    public String shopInfoParams(String shopId){
        // Returns its argument, so loadShopInfo(shopInfoParams("42"), 1) sends the same shop id
        // "42" as loadShopInfo("42", 1).
        return shopId;
    }
}
