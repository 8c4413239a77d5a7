/*
 * Declares the goods sale view's callbacks, all of them abstract. They cover the sale category
 * list, the full category list, the goods list, four Base results for updating a goods class,
 * inventory or status and for lowering a shelf, and an error; every one takes an int request code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.bean.MarketGoodsCategoryRs;
import io.dcloud.H53DA2BA2.bean.MarketNewGoodsRs;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class GoodsSaleContract {
    public interface GoodsSaleView {
        void onCategoryResult(MarketGoodsCategoryRs getMarketGoodsEntity, int requestCode);
        void onAllCategoryResult(CSGoodsCategoryRs getAllCategoryRs, int requestCode);
        void onUpdateGoodsClassResult(Base updateGoodsClassRs, int requestCode);
        void onLowerShelfResult(Base lowerShelfRs, int requestCode);
        void onUpdateInventoryResult(Base updateGoodsInventoryRs, int requestCode);
        void onUpdateGoodsStatusResult(Base updateGoodsStatusRs, int requestCode);
        void onGoodsListResult(MarketNewGoodsRs marketGoodsEntity, int requestCode);
        void onRequestError(int requestCode);
    }
}
