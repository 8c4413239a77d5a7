/*
 * Two bean-based queries go through RequestFactory.getParams. One reads ApiConstant.券的类型 and
 * decodes into SoTypeResult; the other reads ApiConstant.商家核销卷票信息 and decodes into
 * WriteOffTheTicketResult.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.SoTypeResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

public class VoucherTypeApi {

    //券的类型
    public Observable<SoTypeResult> queryCouponType(JsonRequestBean jsonRequestBean){
        return RequestFactory.getParams(
                ApiConstant.券的类型.getAuthorUrl(),
                jsonRequestBean)
                .execute(SoTypeResult.class);
    }

    //商家核销券信息
    public Observable<WriteOffTheTicketResult> queryWriteOffTicketInfo(JsonRequestBean jsonRequestBean){
        // Shares its constant with ShopStatsApi.queryWriteOffTicketInfo, so both emit the same
        // result type from one URL.
        return RequestFactory.getParams(
                ApiConstant.商家核销卷票信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(WriteOffTheTicketResult.class);
    }
}
