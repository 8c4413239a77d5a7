/*
 * Callbacks for supermarket goods: loaded goods, goods update and inventory update results, or an
 * error, each keyed by an int request code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.MarketNewGoodsRs;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class SupermarketCommodityContract {
    public interface SupermarketCommodityView {
        void onRequestError(int requst_code);
        void onGoodsLoaded(MarketNewGoodsRs marketNewGoodsBean, int requst_code);
        void onUpdateGoodsResult(Base base, int requst_code);
        void onUpdateInventoryResult(Base base, int requst_code);
    }
}
