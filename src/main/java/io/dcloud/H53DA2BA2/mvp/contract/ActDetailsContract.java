/*
 * Gathers the callbacks for act details: an error keyed by an int, plus results for act goods, a
 * shop zone update and shop info, each carrying the same kind of int key.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.GetActGood;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;

public class ActDetailsContract {
    public interface View2 {
        void onRequestError(int request);
        void onActGoodsLoaded(GetActGood result, int request);
        void onShopZoneUpdated(BaseResult result, int request);
        void onShopInfoLoaded(ShopInfoResult shopInfo, int request);
    }
}
