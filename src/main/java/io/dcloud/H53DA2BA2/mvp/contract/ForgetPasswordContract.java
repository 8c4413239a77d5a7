/*
 * Shares a Callback of empty defaults between two views, and each view re-declares the methods it
 * must handle.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;

public class ForgetPasswordContract {
    /**
     * Callbacks of ForgetPasswordPresenter, shared by its screens; each screen overrides those it handles.
     */
    public interface Callback {
        default void onCheckPhoneResult(BaseResult result, int code) {}
        default void onSendSmsResult(BaseResult result, int code) {}
        default void onRequestError(int code) {}
        default void hideLoading(int requestCod) {}
    }

    /**
     * Makes the phone-check, SMS and error callbacks mandatory; hideLoading keeps its empty
     * default.
     */
    public interface IView extends Callback {
        void onCheckPhoneResult(BaseResult result, int code);
        void onSendSmsResult(BaseResult result, int code);
        void onRequestError(int code);
    }

    /**
     * Requires only the SMS result and hideLoading, so phone-check and error calls reach the empty
     * defaults.
     */
    public interface View extends Callback {
        void onSendSmsResult(BaseResult result, int requestCode);
        void hideLoading(int requestCod);
    }
}
