/*
 * Four no-op default callbacks for account details; implementers override the ones they use, and
 * the rest ignore calls.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AccountDetailsRs;

public class account {
    public interface AccountDetailsView {
        default void stopLoading(int mode) {}
        default void showAccountDetails(AccountDetailsRs entity, int action) {}
        default void onRequestFailed(int what) {}
        default void onAccountDetailsResult(AccountDetailsRs rs, int type) {}
    }
}
