/*
 * Declares the view for bank info, an add-user-info result, an image upload and a request-end
 * signal, all keyed by an int; the upload callback also carries an image key string.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.CsBankInfoRs;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class CosmeticsMineContract {
    public interface MineView {
        void onRequestEnd(int tokenCode);
        void showBankInfo(CsBankInfoRs result, int tokenCode);
        void showAddUserInfoResult(Base result, int tokenCode);
        void showUploadResult(XQUploadImg result, int tokenCode, String imageKey);
    }
}
