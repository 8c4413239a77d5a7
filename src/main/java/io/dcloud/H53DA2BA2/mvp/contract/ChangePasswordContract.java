/*
 * Declares a view receiving user card info or a failure, each tagged with an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;

public class ChangePasswordContract {
    public interface IView {
        void onRequestFailed(int requestCode);
        void onUserCardInfoResult(UserCardInfoResult result, int requestCode);
    }
}
