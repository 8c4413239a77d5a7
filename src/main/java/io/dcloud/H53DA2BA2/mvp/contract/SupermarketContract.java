/*
 * Callbacks for goods data: the MarketNewGoodsRs with an int type, or an error.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.MarketNewGoodsRs;

public class SupermarketContract {
    public interface SupermarketView {
        void onRequestError(int method);
        void showGoodsData(MarketNewGoodsRs rs, int type);
    }
}
