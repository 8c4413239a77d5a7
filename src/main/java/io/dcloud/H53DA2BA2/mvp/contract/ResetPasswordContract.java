/*
 * Three no-op defaults split across two views: IView must implement the result and error
 * callbacks, View the result and hideLoading callbacks. Both require onResetPasswordResult, so a
 * class implementing both writes it once but still must write the other two.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;

public class ResetPasswordContract {
    /**
     * Callbacks of ResetPasswordPresenter, shared by its screens; each screen overrides those it handles.
     */
    public interface Callback {
        default void onResetPasswordResult(BaseResult result, int code) {}
        default void onRequestError(int code) {}
        default void hideLoading(int requestCode) {}
    }

    public interface IView extends Callback {
        void onResetPasswordResult(BaseResult result, int code);
        void onRequestError(int code);
    }

    public interface View extends Callback {
        void onResetPasswordResult(BaseResult result, int requestCode);
        void hideLoading(int requestCode);
    }
}
