// Stand-in for NoHttp's DownloadListener (NoHttp is not served): the name the app's listeners use for download.b.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.h;

public abstract class DownloadListener implements b {

    public abstract void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    @Override
    public void onStart(int what, boolean isResume, long rangeSize, h responseHeaders, long allCount) {
        onStart(what, isResume, rangeSize, (Headers) responseHeaders, allCount);
    }
}
