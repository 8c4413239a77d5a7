/*
 * Wraps a download request so a caller gets one file saved and its path reported back. One entry
 * point saves to the default download directory and shows messages with ToastUtils. The other
 * saves to a directory the caller names and can send the request as POST, using parameters staged
 * beforehand with setRquestMode and setRquestMap. Both build the request first, then check the
 * network and return with no callback when there is no connection. The staged mode and map live on
 * the shared instance, so whichever directory download runs next consumes them.
 */
package io.dcloud.H53DA2BA2.appmanger;

import android.content.Context;
import android.widget.Toast;

import cn.jalvador.amap.util.ToastUtils;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;

import io.dcloud.H53DA2BA2.libbasic.network.request.DownloadRequest;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.NetworkUtils2;

import java.util.HashMap;

/**
 * The listener is told only about a successful finish. Errors are shown to the user as a toast;
 * cancels and progress are ignored, so a failed download never reaches the listener.
 */
public class DownloadSingleFileManage {

    /**
     * One shared instance, so the staged request mode and map are shared by every caller.
     */
    private static DownloadSingleFileManage instance;

    // Set just before a download that posts query parameters (an export); the next download to
    // a chosen directory uses them once and clears them.
    private boolean requestMode;
    /**
     * Added to the request only when requestMode is true; null then means a POST with no
     * parameters.
     */
    private HashMap<Object, Object> requestMap;

    public static DownloadSingleFileManage getInstance() {
        if (instance == null) {
            synchronized (DownloadSingleFileManage.class) {
                instance = new DownloadSingleFileManage();
            }
        }
        return instance;
    }


    /**
     * 单个文件下载    (默认下载目录)
     */
    public void onDownloadSingleFile(final Context mContext, String url, String fileName, final OnDownloadSingleFileListener listener) {
        DownloadRequest request = new DownloadRequest(mContext, url);
        request.setSaveDir(FileUtils.getDownloadDir());
        request.setFileName(fileName);
        // With no connection only a toast appears and the listener is never called, so a caller
        // waiting on it gets no signal.
        if (!NetworkUtils2.isNetworkConnected(mContext)) {
            ToastUtils.showToast(mContext, "网络无连接！");
            return;
        }
        request.download(new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {

            }

            @Override
            public void onFinish(int what, String filePath) {
                if (listener != null) {
                    // filePath is where the file was saved and is passed on unchanged.
                    listener.onDownloadFile(filePath);
                }
            }

            @Override

            public void onDownloadError(int what, Exception exception) {
                ToastUtils.showToast(mContext, "下载失败！");
            }

            @Override
            public void onCancel(int what) {

            }
        });
    }


    /**
     * 单个文件下载
     *
     * @param saveDir  保存的地址
     */
    public void onDownloadSingleFile(final Context mContext, String saveDir, String url, String fileName, final OnDownloadSingleFileListener listener) {
        DownloadRequest request = new DownloadRequest(mContext, url);
        request.setSaveDir(saveDir);
        request.setFileName(fileName);
        // For example, setRquestMode(true) and setRquestMap({"id": 5}) before this call send a
        // POST with id=5; without setRquestMode the map is ignored and the request keeps its own
        // method.
        if (requestMode) {
            request.setMethod(RequestMethod.POST);
            if (requestMap != null) {
                request.addParams(requestMap);
            }
        }
        // Cleared before the network check, so staged parameters are dropped even when the device
        // is offline and the download never starts.
        requestMode = false;
        requestMap = null;
        if (!NetworkUtils2.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, "网络无连接！", Toast.LENGTH_LONG).show();
            return;
        }
        request.download(new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {

            }

            @Override
            public void onFinish(int what, String filePath) {
                if (listener != null) {
                    listener.onDownloadFile(filePath);
                }
            }

            @Override

            public void onDownloadError(int what, Exception exception) {
                Toast.makeText(mContext, "下载失败！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(int what) {

            }
        });
    }


    /**
     * true: the next download to a chosen directory posts the parameters set with setRquestMap.
     */
    public void setRquestMode(boolean requestMode) {
        this.requestMode = requestMode;
    }

    /**
     * Only the reference is kept until the next directory download, so entries the caller adds
     * before then are still sent.
     */
    public void setRquestMap(HashMap<Object, Object> requestMap) {
        this.requestMap = requestMap;
    }

    public interface OnDownloadSingleFileListener {
        void onDownloadFile(String filePath);
    }

}
