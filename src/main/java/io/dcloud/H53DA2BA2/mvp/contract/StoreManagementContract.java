/*
 * Declares the callbacks for store management, which covers shop info, pictures, administrators
 * and verifiers. ShopManageView extends ResultCallback and routes each response by result type,
 * method suffix or extra argument. View does not extend ResultCallback. It gives each response its
 * own named method, twelve in all, with none defaulted, so an implementer must define every one.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.ShopPictures;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.VerifierListResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

/**
 * The BaseResult callbacks are told apart by suffix (B, C, D), or by the extra phone argument when
 * deleting an administrator. A null result needs a cast to pick an overload.
 */
public class StoreManagementContract {

    /*各个接口回调*/
    public interface ShopManageView extends ResultCallback {
        /*新增店铺信息*/
        void onResult(BaseResult result, int flag);
        /*修改店铺信息*/
        void onResultB(BaseResult result, int flag);
        /*查询店铺信息*/
        void onResult(ShopInfoResult result, int flag);
        /*查询用户信息*/
        void onResult(UserInfoResult result, int flag);
        /*查询店铺图片*/
        void onResult(ShopPictures result, int flag);
        /*上传图片*/
        void onResult(XQUploadImg result, int flag, String picType);
        /*删除图片*/
        void onResultC(BaseResult result, int flag);
        /*保存图片*/
        void onResultD(BaseResult result, int flag);
        /*查询店铺管理员*/
        void onResult(BusinessAdministrator result, int flag);
        /*删除店铺管理员*/
        void onResult(BaseResult result, String phone, int flag);
        /*查询核销员*/
        void onResult(VerifierListResult result, int flag);
    }

    public interface View {
        void onAdministratorLoaded(BusinessAdministrator result, int requestCode);
        void onShopPicturesLoaded(ShopPictures result, int requestCode);
        void onVerifierListLoaded(VerifierListResult result, int requestCode);
        /**
         * Carries verifierMobile between the result and the request code, the same argument order
         * as ShopManageView's phone overload.
         */
        void onVerifierRemoved(BaseResult result, String verifierMobile, int requestCode);
        void onVerifierAdded(BaseResult result, int requestCode);
        void onUserSearched(UserInfoResult result, int requestCode);
        void onVerifierBound(BaseResult result, int requestCode);
        void onVerifierRefreshed(BaseResult result, int requestCode);
        /**
         * The third String is named token here, whereas ShopManageView's upload overload names it
         * picType.
         */
        void onImageUploaded(XQUploadImg result, int requestCode, String token);
        void onShopInfoUpdated(BaseResult result, int requestCode);
        void onShopInfoLoaded(ShopInfoResult result, int requestCode);
        /**
         * Takes only the request code, with no result bean.
         */
        void onLoading(int requestCode);
    }
}
