// Stand-in for NoHttp's DownloadListener (obfuscated name b; NoHttp is not served).
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.h;

public interface b {
    void onDownloadError(int what, Exception exception);

    void onStart(int what, boolean isResume, long rangeSize, h responseHeaders, long allCount);

    /** progress in percent (0 while the size is unknown), fileCount bytes written, speed in bytes per second. */
    void onProgress(int what, int progress, long fileCount, long speed);

    void onFinish(int what, String filePath);

    void onCancel(int what);
}
