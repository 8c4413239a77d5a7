/*
 * Declares a bank-account callback that receives a BaseResult and an int flag, and also extends
 * ResultCallback.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class BankAccountView {

    public interface BankAccountCallback extends ResultCallback {

        void onResult(BaseResult result, int flag);
    }
}
