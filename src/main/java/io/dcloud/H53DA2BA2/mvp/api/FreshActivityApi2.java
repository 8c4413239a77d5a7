/*
 * Posts join and quit requests for a fresh-goods activity, each built from a caller's
 * JsonRequestBean and returned as an Observable of BaseResult.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;

/**
 * 参与和退出生鲜活动
 */
public class FreshActivityApi2 {

    /**
     * Join and quit use separate POST endpoints but share the BaseResult response type.
     */
    public io.reactivex.Observable<BaseResult> joinFreshActivity(JsonRequestBean jsonRequestBean){
        // The bean is passed on as given and this class keeps no state, so what is joined depends
        // only on the bean's contents.
        return  RequestFactory.postParams(ApiConstant.参与生鲜活动.getAuthorUrl(),jsonRequestBean)
                .execute(BaseResult.class);
    }

    /**
     * Mirrors joinFreshActivity with only the endpoint constant changed, so a change to how
     * requests are built must be made in both.
     */
    public io.reactivex.Observable<BaseResult> quitFreshActivity(JsonRequestBean jsonRequestBean){
        return  RequestFactory.postParams(ApiConstant.退出生鲜活动.getAuthorUrl(),jsonRequestBean)
                .execute(BaseResult.class);
    }
}
