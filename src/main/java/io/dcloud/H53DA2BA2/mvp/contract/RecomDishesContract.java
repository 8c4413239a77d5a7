/*
 * Seven callbacks with empty defaults; RecomDishesView redeclares the first four without bodies,
 * which removes their defaults, so its implementers must write the state, upload, delete and save
 * handlers while the rest stay optional.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class RecomDishesContract {
    /**
     * Callbacks of RecomDishesPresenter, shared by its screens; each screen overrides those it handles.
     */
    public interface Callback {
        default void onStateChanged(int status) {}
        default void onUploadResult(XQUploadImg xqUploadImg, int status, String userName) {}
        default void onDeleteResult(Base result, int status) {}
        default void onSaveResult(Base result, int status) {}
        /**
         * Same parameter types as onUploadResult but a separate name, so overriding one leaves the
         * other a no-op.
         */
        default void onUploadImg(XQUploadImg data, int path, String code) {}
        default void onAddRecomDishes(Base data, int code) {}
        default void onRequestError(int code) {}
    }

    public interface RecomDishesView extends Callback {
        void onStateChanged(int status);
        void onUploadResult(XQUploadImg xqUploadImg, int status, String userName);
        void onDeleteResult(Base result, int status);
        void onSaveResult(Base result, int status);
    }
}
