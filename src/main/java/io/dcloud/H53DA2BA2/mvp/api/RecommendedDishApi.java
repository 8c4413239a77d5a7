/*
 * Loads the recommended dish list through one GET call.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.RecomDishesManageResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;

/**
 * 推荐菜设置
 */
public class RecommendedDishApi {

    // 查询推荐菜列表
    public io.reactivex.Observable<RecomDishesManageResult> queryRecommendedDishList(JsonRequestBean requestBean){
        // Bean fields become query parameters; the reply is parsed into RecomDishesManageResult.
        return RequestFactory.getParams(ApiConstant.查询推荐菜列表.getAuthorUrl(),requestBean)
                .execute(RecomDishesManageResult.class);
    }

}
