/*
 * Declares two recommended-dish interfaces: a ResultCallback that takes a result with a flag, and
 * View, which receives the result by type and separate state changes; a file that also imports
 * android.view.View must qualify one of them.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.RecomDishesManageResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class RecomDishesManageContract {
    public interface  RecomDishesManageContractView extends ResultCallback {
        void onResult(RecomDishesManageResult result, int flag);
    }

    public interface View {
        void onRequestResult(RecomDishesManageResult result, int type);
        void onStateChanged(int state);
    }
}
