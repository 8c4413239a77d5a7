package io.dcloud.H53DA2BA2.libbasic.network.request;

import android.content.Context;

import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;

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
    public void download(com.yanzhenjie.nohttp.download.DownloadListener listener) {
        // saveDir and fileName come from BaseRequest. breakpointEnabled goes in as isDeleteOld,
        // and requestId is the download's id.
        // The download takes no body: added params (an export's query) go in the URL.
        HttpExecutor.startDownload(context, params.isEmpty() ? url : DataUtil.appendParams(url, params), requestId,
                saveDir, fileName,
                rangeEnabled, breakpointEnabled,
                listener);
    }
}
