/*
 * Covers seven shop-staff calls. Each method passes its JsonRequestBean to
 * RequestFactory.getParams with the URL from the ApiConstant entry's getAuthorUrl, and gets back
 * an Observable of the type passed to execute. The class has no fields, so nothing links
 * requestDeleteCheck or requestAddCheck to the call that follows them. Any order between those
 * calls is up to the caller.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.VerifierListResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ShopAssistantPresenter.
 */
public class ShopAssistantApi {

    //店铺店员管理员
    public Observable<BusinessAdministrator> requestAdministrator(JsonRequestBean jsonRequestBean) {
        // The reply is parsed into BusinessAdministrator instead of BaseResult, so the caller can
        // read that bean's own fields.
        return RequestFactory.getParams(
                ApiConstant.店铺店员管理员.getAuthorUrl(),
                jsonRequestBean)
                .execute(BusinessAdministrator.class);
    }

    //删除检查
    public Observable<BaseResult> requestDeleteCheck(JsonRequestBean jsonRequestBean) {
        // Only a BaseResult comes back. Acting on its outcome, such as calling
        // requestDeleteVerifier, is a separate request.
        return RequestFactory.getParams(
                ApiConstant.删除检查.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //核销员列表
    public Observable<VerifierListResult> requestVerifierList(JsonRequestBean jsonRequestBean) {
        // This method adds nothing to the bean, so any filter the server reads must already be in
        // it. The reply is parsed as VerifierListResult.
        return RequestFactory.getParams(
                ApiConstant.核销员列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(VerifierListResult.class);
    }

    //删除核销员
    public Observable<BaseResult> requestDeleteVerifier(JsonRequestBean jsonRequestBean) {
        // Goes through getParams like the check call before it, and returns just a BaseResult.
        return RequestFactory.getParams(
                ApiConstant.删除核销员.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //添加检查
    public Observable<BaseResult> requestAddCheck(JsonRequestBean jsonRequestBean) {
        // Has the same shape as requestDeleteCheck but uses its own ApiConstant entry.
        return RequestFactory.getParams(
                ApiConstant.添加检查.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //添加核销员
    public Observable<BaseResult> requestAddVerifier(JsonRequestBean jsonRequestBean) {
        // The reply is a plain BaseResult, so any new verifier's details are not part of the typed
        // reply.
        return RequestFactory.getParams(
                ApiConstant.添加核销员.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //店铺店员用户信息
    public Observable<UserInfoResult> requestUserInfo(JsonRequestBean jsonRequestBean) {
        // Parsed as UserInfoResult. It shares no cached state with the other methods here, so
        // every call makes a fresh request.
        return RequestFactory.getParams(
                ApiConstant.店铺店员用户信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(UserInfoResult.class);
    }
}
