/*
 * Callbacks for a security password request: a state change and the BaseResult, each with an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;

public class SecurityPwdContract {
    public interface View {
        void onStateChanged(int type);
        void onResult(BaseResult result, int flag);
    }
}
