/*
 * Callbacks for managing verifiers: listing them, add and delete checks, adding and deleting, the
 * administrator and user info, each with an int request code, plus an int status callback.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.VerifierListResult;

public class ShopAssistantContract {
    public interface View2 {
        void onVerifierList(VerifierListResult result, int requestCode);
        void onAdministrator(BusinessAdministrator administrator, int requestCode);
        /**
         * Only this callback also carries a String mobile, passed beside the check result.
         */
        void onDeleteCheck(BaseResult result, String mobile, int requestCode);
        void onVerifierDeleted(BaseResult result, int requestCode);
        void onUserInfo(UserInfoResult userInfoResult, int requestCode);
        void onAddCheck(BaseResult result, int requestCode);
        void onVerifierAdded(BaseResult result, int requestCode);
        void onStatus(int s);
    }
}
