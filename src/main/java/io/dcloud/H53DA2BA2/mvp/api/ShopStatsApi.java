/*
 * Three read calls feed shop statistics, and each passes its bean to RequestFactory.getParams with
 * its own ApiConstant URL. Turnover and order count both decode into the generic BaseResult, while
 * the voucher query decodes into WriteOffTheTicketResult.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

public class ShopStatsApi {

    /**
     * 获取商家营业额
     */
    public Observable<BaseResult> queryShopTurnover(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.查询商家营业额.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    /**
     * 订单数量
     */
    public Observable<BaseResult> queryOrderCount(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.订单数量.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    /**
     * 商家核销卷票信息
     */
    public Observable<WriteOffTheTicketResult> queryWriteOffTicketInfo(JsonRequestBean jsonRequestBean) {
        // Uses the same constant and result type as VoucherTypeApi.queryWriteOffTicketInfo, so
        // both classes reach the same URL.
        return RequestFactory.getParams(
                ApiConstant.商家核销卷票信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(WriteOffTheTicketResult.class);
    }

}
