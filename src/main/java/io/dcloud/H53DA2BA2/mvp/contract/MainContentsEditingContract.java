/*
 * Declares two upload interfaces: Callback, a ResultCallback for uploaded file results with a
 * String tag, and MainContentsEditingView, which receives the uploaded image with a code and
 * message, or a load failure.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class MainContentsEditingContract {

    public interface Callback extends ResultCallback {
        /*上传文件*/
        void onResult(XQUploadImg result, int flag, String TAG);
    }

    public interface MainContentsEditingView {
        void onImageUploaded(XQUploadImg model, int code, String msg);
        void onLoadFailed(int model);
    }
}
