/*
 * Declares a view receiving join or exit results, or an error, each tagged with an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;

public class FreshActivityDetailsContract {
    public interface IView {
        void onRequestError(int index);
        void onExitResult(BaseResult result, int type);
        void onJoinResult(BaseResult result, int type);
    }
}
