/*
 * Declares a view that receives either an error code or the result of adding act goods.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;

public class ActSettingsContract {
    public interface View2 {
        void onRequestError(int request);
        void onActGoodsAdded(BaseResult result, int request);
    }
}
