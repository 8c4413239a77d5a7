/*
 * Fetches the branch list: the request bean goes to RequestFactory.getParams with the URL of
 * ApiConstant.获取分店列表, and execute decodes the reply into StoreDataResult.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.StoreDataResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

public class BranchStoreApi {


    /*
     * 获取分店列表
     */
    public Observable<StoreDataResult> getBranchList(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.获取分店列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(StoreDataResult.class);
    }
}
