/*
 * Declares a view receiving the goods list, the goods status and inventory Base results, or a
 * failure, each with an int request code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.MarketNewGoodsRs;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class LowerShelfContract {
    public interface LowerShelfView {
        void onGoodsListResult(MarketNewGoodsRs goodsRs, int requestCode);
        void onGoodsStatusResult(Base result, int requestCode);
        void onInventoryResult(Base result, int requestCode);
        void onRequestFailed(int requestCode);
    }
}
