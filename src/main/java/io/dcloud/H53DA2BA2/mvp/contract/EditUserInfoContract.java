/*
 * Declares the view for loading bank info, updating user info and uploading an image, plus a
 * failure; each takes an int request code, and the upload also takes a key string.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.CsBankInfoRs;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class EditUserInfoContract {
    public interface View {
        void onBankInfoLoaded(CsBankInfoRs result, int requestCode);
        void onUpdateResult(Base base, int requestCode);
        void onImageUploaded(XQUploadImg uploadImg, int requestCode, String key);
        void onRequestFailed(int requestCode);
    }
}
