// Stand-in for NoHttp's DownloadQueue (NoHttp is not served): runs each download at once on the caller's thread.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * add blocks the calling thread until the download ends, so cancelBySign and cancelAll can reach a
 * running request only from another thread, unlike NoHttp's queue, which downloads on its own
 * worker threads.
 */
public class DownloadQueue {
    private final List<DownloadRequest> running = new ArrayList<>();

    /**
     * Downloads into request's folder under its file name and reports to the listener before
     * returning: start, progress as the percentage grows, then finish with the path, an error, or
     * cancel.
     */
    public void add(int what, DownloadRequest request, DownloadListener listener) {
        synchronized (running) {
            running.add(request);
        }
        try {
            File file = new File(request.fileFolder, request.fileName);
            if (file.exists() && !request.isDeleteOld && !request.isRange) {
                listener.onFinish(what, file.getAbsolutePath());
                return;
            }
            long rangeSize = request.isRange && file.exists() ? file.length() : 0;
            if (rangeSize > 0) {
                request.addHeader("Range", "bytes=" + rangeSize + "-");
            }
            HttpURLConnection connection = request.connect();
            try {
                int code = connection.getResponseCode();
                if (code >= 400) {
                    throw new IOException("HTTP " + code);
                }
                boolean isResume = code == 206;
                if (!isResume) {
                    rangeSize = 0;
                }
                long contentLength = connection.getContentLength();
                long allCount = contentLength < 0 ? 0 : contentLength + rangeSize;
                listener.onStart(what, isResume, rangeSize, new Headers(connection.getHeaderFields()), allCount);
                File folder = new File(request.fileFolder);
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    throw new IOException("Cannot create " + folder);
                }
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file, isResume);
                long fileCount = rangeSize;
                long startTime = System.currentTimeMillis();
                int progress = -1;
                try {
                    byte[] buffer = new byte[8192];
                    for (int count; (count = in.read(buffer)) != -1; ) {
                        if (request.isCancelled()) {
                            listener.onCancel(what);
                            return;
                        }
                        out.write(buffer, 0, count);
                        fileCount += count;
                        int percent = allCount > 0 ? (int) (fileCount * 100 / allCount) : 0;
                        if (percent != progress) {
                            progress = percent;
                            long elapsed = Math.max(1, System.currentTimeMillis() - startTime);
                            listener.onProgress(what, progress, fileCount, (fileCount - rangeSize) * 1000 / elapsed);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                listener.onFinish(what, file.getAbsolutePath());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            listener.onDownloadError(what, e);
        } finally {
            synchronized (running) {
                running.remove(request);
            }
        }
    }

    /** Cancels the running downloads that carry this sign. */
    public void cancelBySign(Object sign) {
        synchronized (running) {
            for (DownloadRequest request : running) {
                request.cancelBySign(sign);
            }
        }
    }

    public void cancelAll() {
        synchronized (running) {
            for (DownloadRequest request : running) {
                request.cancel();
            }
        }
    }
}
