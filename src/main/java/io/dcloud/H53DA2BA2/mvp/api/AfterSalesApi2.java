/*
 * Handles cosmetics after-sale work: listing after-sale records, updating their state, confirming
 * receipt and uploading image files. Listing uses getParams, while state changes use postJson and
 * return a bare Base. loadAfterSaleList and getAfterSaleList send the same request.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AfterSaleRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.dcloud.H53DA2BA2.libbasic.network.request.UploadRequest;
import io.reactivex.Observable;
import java.util.List;

/**
 * Endpoints of AfterSalesPresenter2.
 */
public class AfterSalesApi2 {

    //化妆品查询售后销售列表
    public Observable<AfterSaleRs> loadAfterSaleList(JsonRequestBean jsonRequestBean) {
        // Has the same entry, factory method and result type as getAfterSaleList at the end of the
        // class.
        return RequestFactory.getParams(
                ApiConstant.化妆品查询售后销售列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(AfterSaleRs.class);
    }

    //化妆品更新售后销售状态
    public Observable<Base> updateAfterSaleState(JsonRequestBean jsonRequestBean) {
        // This and confirmReceipt below both post JSON and return Base; they differ only in the
        // ApiConstant entry.
        return RequestFactory.postJson(
                ApiConstant.化妆品更新售后销售状态.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //化妆品确认收货
    public Observable<Base> confirmReceipt(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.化妆品确认收货.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //多文件上传
    public Observable<UploadImgList> uploadImages(List<UploadFile> files) {
        // The request carries a new, empty UploadingPictures, and the loop attaches each file in
        // list order. An empty list uploads nothing, and a null list throws NullPointerException.
        UploadRequest request = RequestFactory.upload(ApiConstant.多文件上传.getAuthorUrl(), new UploadingPictures());
        for (UploadFile file : files) {
            request.addFile(file);
        }
        return request.execute(UploadImgList.class);
    }

    //化妆品查询售后销售列表
    public Observable<AfterSaleRs> getAfterSaleList(JsonRequestBean jsonRequestBean) {
        // Duplicates loadAfterSaleList.
        return RequestFactory.getParams(
                ApiConstant.化妆品查询售后销售列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(AfterSaleRs.class);
    }
}
