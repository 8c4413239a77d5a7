/*
 * A view over RecomDishesContract.Callback; its three redeclarations turn those defaults abstract,
 * so implementers must supply them.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class RecomDishes {
    public interface View extends RecomDishesContract.Callback {
        void onUploadResult(XQUploadImg data, int path, String code);
        void onAddRecomDishes(Base data, int code);
        void onRequestError(int code);
    }
}
