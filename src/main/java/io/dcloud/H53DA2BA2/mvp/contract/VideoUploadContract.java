/*
 * Declares the video callback for upload results and deletion results; the two overloads differ
 * only by result type, XQUploadVideo or Base.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.XQUploadVideo;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

/**
 * 视频上传相关的
 */
public class VideoUploadContract {

    public interface VideoUploadContractView extends ResultCallback {
        /*上传文件回调*/
        void onResult(XQUploadVideo result, int flag);
        void onResult(Base result, int flag);/*删除视频回调*/
    }

}
