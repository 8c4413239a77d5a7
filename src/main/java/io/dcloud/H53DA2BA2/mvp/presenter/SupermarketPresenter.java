/*
 * Loads one page of supermarket goods for a status. createGoodsListRequest builds the bean and
 * loadGoodsList sends it. On success the result goes to showGoodsData; on failure the view gets
 * onRequestError.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.MarketNewGoodsRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.SupermarketApi;
import io.dcloud.H53DA2BA2.mvp.contract.SupermarketContract;

/**
 * Requests of SupermarkRejectFragment, SupermarkUnderReviewFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class SupermarketPresenter extends BasePresenter<SupermarketContract.SupermarketView> {

    private final SupermarketApi model;

    public SupermarketPresenter() {
        model = new SupermarketApi();
    }

    //超市查询商品列表
    public void loadGoodsList(JsonRequestBean bean, final int type) {
        subscribe(model.loadGoodsList(bean), new ResponseObserver<MarketNewGoodsRs>(this, type) {
            @Override
            public void onSuccess(MarketNewGoodsRs result) {
                view.showGoodsData(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs before the view is told of the failure.
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    /**
     * param1 goes out under the key goodsStatus. shopId and pageIndex keep their own names, and
     * all three are sent as the strings passed.
     */
    public JsonRequestBean createGoodsListRequest(String param1, String shopId, String pageIndex) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("goodsStatus", param1);
        bean.addParams("shopId", shopId);
        bean.addParams("pageIndex", pageIndex);
        return bean;
    }
}
