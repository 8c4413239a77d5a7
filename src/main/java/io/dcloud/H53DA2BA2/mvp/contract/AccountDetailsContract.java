/*
 * Wraps a view interface that receives an AccountDetailsRs result, or a failure, each tagged with
 * an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AccountDetailsRs;

public class AccountDetailsContract {
    public interface View2 {
        void onAccountDetailsResult(AccountDetailsRs result, int index);
        void onRequestFailed(int index);
    }
}
