package io.dcloud.H53DA2BA2.libbasic.network.request;

import android.content.Context;

/**
 * 路径：url
 * 保存文件：saveDir
 * 文件名：fileName
 */
public class DownloadRequest extends BaseRequest<DownloadRequest> {

    public DownloadRequest(Context context, String url) {
        this.url = url;
        this.context = context;
    }

    /**
     *
     * @param listener 保存路径和文件重命名从Base类中获取
     */
    public void download(com.yanzhenjie.nohttp.download.b listener) {
        // saveDir and fileName come from BaseRequest. breakpointEnabled goes in as isDeleteOld,
        // and requestId is the download's id.
        HttpExecutor.startDownload(context,url, requestId,
                saveDir, fileName,
                rangeEnabled, breakpointEnabled,
                listener);
    }
}
