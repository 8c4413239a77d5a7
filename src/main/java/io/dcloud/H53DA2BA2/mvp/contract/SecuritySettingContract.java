/*
 * Callbacks for security settings: a state change, plus results for card info, a base result and
 * the administrator.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;

public class SecuritySettingContract {
    public interface View {
        void onStateChanged(int newState);
        /**
         * The three onResult overloads are picked by the argument's static type, so passing a
         * literal null needs a cast to compile.
         */
        void onResult(UserCardInfoResult userCardInfoResult, int requestCode);
        void onResult(BaseResult baseResult, int requestCode);
        void onResult(BusinessAdministrator businessAdministrator, int requestCode);
    }
}
