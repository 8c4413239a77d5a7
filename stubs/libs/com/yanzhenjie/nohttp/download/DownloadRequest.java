// Stand-in for NoHttp's DownloadRequest (NoHttp is not served): a GET saved as a file in a folder.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.RequestMethod;

public class DownloadRequest extends BasicRequest {
    final String fileFolder;
    final String fileName;
    /** Resume a partly written file with a Range request. */
    final boolean isRange;
    /** Download again over an existing file; when false an existing file is reported as finished. */
    final boolean isDeleteOld;
    private Object tag;

    public DownloadRequest(String url, String fileFolder, String fileName, boolean isRange, boolean isDeleteOld) {
        super(url, RequestMethod.GET);
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
