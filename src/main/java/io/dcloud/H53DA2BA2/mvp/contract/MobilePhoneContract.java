/*
 * Callbacks for binding a card and fetching a verification code; each result, and the shared error
 * callback, carries an int type.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VerifyRs;

public class MobilePhoneContract {
    public interface IView {
        void onBindCardResult(BaseResult result, int type);
        void onVerifyCodeResult(VerifyRs rs, int type);
        void onRequestError(int type);
    }
}
