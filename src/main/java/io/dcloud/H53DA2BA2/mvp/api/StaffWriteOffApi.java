/*
 * Lists goods, adds a discount, writes off, and looks up a voucher. The two reads use getParams
 * and the two changes use postJson. Each method returns an Observable of its reply type, and the
 * class keeps no state between calls.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityResult;
import io.dcloud.H53DA2BA2.bean.InquiryVouchersRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of presenter.
 */
public class StaffWriteOffApi {

    //超市查询商品列表2
    public Observable<CommodityResult> getCommodityList(JsonRequestBean jsonRequestBean) {
        // The reply is parsed as CommodityResult. SupermarketApi.loadGoodsList parses a different
        // entry into MarketNewGoodsRs.
        return RequestFactory.getParams(
                ApiConstant.超市查询商品列表2.getAuthorUrl(),
                jsonRequestBean)
                .execute(CommodityResult.class);
    }

    //超市添加优惠
    public Observable<BaseResult> addDiscount(JsonRequestBean jsonRequestBean) {
        // The bean is posted as JSON, and only a BaseResult comes back.
        return RequestFactory.postJson(
                ApiConstant.超市添加优惠.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //超市核销2
    public Observable<BaseResult> writeOff(JsonRequestBean jsonRequestBean) {
        // This is posted as JSON like addDiscount, and its reply is likewise only a BaseResult.
        return RequestFactory.postJson(
                ApiConstant.超市核销2.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //超市券
    public Observable<InquiryVouchersRs> inquireVoucher(JsonRequestBean jsonRequestBean) {
        // The reply is parsed into InquiryVouchersRs. Any code that identifies the voucher must be
        // in the bean.
        return RequestFactory.getParams(
                ApiConstant.超市券.getAuthorUrl(),
                jsonRequestBean)
                .execute(InquiryVouchersRs.class);
    }
}
