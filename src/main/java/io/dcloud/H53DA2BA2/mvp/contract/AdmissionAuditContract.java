/*
 * Declares the callback for entry-audit results, deposit payment results and image upload results,
 * each delivered with an int flag.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class AdmissionAuditContract {
    /**
     * Java picks among these overloads at compile time from the result's static type; the upload
     * variant also carries a String tag.
     */
    public interface Callback extends ResultCallback{
        /*入驻审核 结果回调*/
        void onResult(AdmissionAuditResult result, int flag);
        /*商家入驻缴纳保证金 结果回调*/
        void onResult(Base result, int flag);

        /*图片上传回调*/
        void onResult(XQUploadImg result, int flag,String TAG);

    }
}
