/*
 * Sends requests to caller-supplied URLs instead of fixed ApiConstant entries: a GET parsed into
 * GetInTheSaleResult and a POST parsed into Base. The caller chooses the endpoint for each call.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.GetInTheSaleResult;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;

/**
 * 上架请求类
 */
public class SaleRequestApi {


    /**
     * 查询上架数据
     * @param jsonRequestBean bean
     * @param authorUrl 请求地址
     */
     public io.reactivex.Observable<GetInTheSaleResult> queryInSale(JsonRequestBean jsonRequestBean,String authorUrl){
         // authorUrl is used as given; nothing here checks or builds it.
         return RequestFactory.getParams(authorUrl,jsonRequestBean).execute(GetInTheSaleResult.class);
     }


    /**
     * Same as UrlRequestApi.postToUrl: posts the bean to authorUrl and parses the reply into Base.
     */
    public io.reactivex.Observable<Base> postToUrl(JsonRequestBean jsonRequestBean,String authorUrl){
        return  RequestFactory.postParams(authorUrl,jsonRequestBean)
                .execute(Base.class);
    }

}
