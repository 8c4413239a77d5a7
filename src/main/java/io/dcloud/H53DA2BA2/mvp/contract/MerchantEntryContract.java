/*
 * Callbacks for merchant entry: the entry submission result, an uploaded image with a String
 * identifying which image it is, and an admission audit result, each with an int code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class MerchantEntryContract {
    public interface EntryView {
        void onEntryResult(Base resultBase, int code);
        void onImageUploaded(XQUploadImg result, int code, String identify);
        void onAuditResult(AdmissionAuditResult result, int code);
    }
}
