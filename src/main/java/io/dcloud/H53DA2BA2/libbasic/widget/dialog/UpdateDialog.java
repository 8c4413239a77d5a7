/*
 * Update prompt that shows release notes, a version label and a progress bar; on confirm it
 * downloads the new APK, installs it and reports to an UpdateListener. Views are found and wired
 * in the constructor, not in initWindow. The static forceUpdate flag, shared by every instance,
 * decides whether a cancel button appears and whether keys can close the dialog; a forced dialog
 * only passes key presses to the OnBackKeyListener. Cancelling from the button, a key or the error
 * dialog ends in notifyCancelUpdate.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.download.DownloadListener;

import io.dcloud.H53DA2BA2.libbasic.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseDialog;
import io.dcloud.H53DA2BA2.libbasic.network.request.DownloadRequest;
import io.dcloud.H53DA2BA2.libbasic.network.request.HttpExecutor;
import io.dcloud.H53DA2BA2.libbasic.utils.AppInfo;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.NetworkUtils2;

import java.io.File;

public class UpdateDialog extends BaseDialog {
    public TextView messageView;
    public Button confirmButton;
    public ProgressBar progressBar;
    public TextView progressText;
    public TextView versionText;
    public ImageView cancelButton;
    private String message, url;
    private int versionCode;
    private DownloadRequest downloadTask;
    private Context context4;
    /**
     * Static, so a change affects every dialog created afterwards; it is read when the constructor
     * wires the views and again on each key press.
     */
    public static boolean forceUpdate = true;
    private OnBackKeyListener backKeyListener;
    private UpdateListener updateListener;

    public UpdateDialog(Context context, String url, String message, int versionCode, UpdateListener updateListener) {
        super(context);
        this.setCanceledOnTouchOutside(false);
        this.context4 = context;
        this.url = url;
        this.message = message;
        this.versionCode = versionCode;
        this.updateListener = updateListener;

        // Views are looked up in the window's decor view, so the layout has to be attached by the
        // time the constructor reaches this call.
        initViews(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.basic_view_dialog_update;
    }

    @Override
    protected int getDialogWidth() {
        // Four fifths of the screen width, e.g. 1080 * 4 / 5 = 864 pixels.
        return screenWidth * 4 / 5;
    }

    @Override
    protected int getDialogHeight() {
        // The height equals the full screen width, so a 1080-pixel screen gives an 864 by 1080
        // dialog.
        return screenWidth * 5 / 5;
    }

    public void initViews(Window window1) {
        Window window;
        // A null argument means this dialog's own window, which is the case the constructor uses.
        if (null == window1) {
            window = this.getWindow();
        } else {
            window = window1;
        }

        messageView = (TextView) window.getDecorView().findViewById(R.id.tv_message);
        confirmButton = (Button) window.getDecorView().findViewById(R.id.btn_confirm);
        progressBar = (ProgressBar) window.getDecorView().findViewById(R.id.progressbar);
        progressText = (TextView) window.getDecorView().findViewById(R.id.tv_progress);
        versionText = (TextView) window.getDecorView().findViewById(R.id.tv_versionCode);
        cancelButton = (ImageView) window.getDecorView().findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancelClick(view);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmButton.setText("下载中..");
                onConfirmClick(v);
            }
        });

        // Forced updates hide the cancel button, which leaves the download as the only way
        // forward.
        if (forceUpdate) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }

        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        String messageText = "发现新版本,建议立即更新使用.";
        // Null or empty text falls back to the default prompt.
        if (message != null && !message.equals("")) {
            messageText = message;
        }
        messageView.setText(messageText);
        AppInfo.init(context4);
        String versionString = AppInfo.getVersionName(context4);
        // Joins the installed version name with the new versionCode, e.g. name 1.2.0 and code 15
        // give v1.2.0-15.
        versionText.setText("v" + versionString + "-" + versionCode);
        // The request is created once here and reused by each startDownload call; the saved file
        // name is fixed.
        downloadTask = new DownloadRequest(context4, url);
        downloadTask.setFileName("demoshop.apk");
        progressBar.setProgress(0);
        progressBar.setMax(100);
    }

    /**
     * 取消按钮的点击事件
     */
    public void onCancelClick(View view) {
        // Cancels every download known to HttpExecutor, not only this dialog's, before closing the
        // dialog and reporting the cancel.
        HttpExecutor.cancelAllDownloads();
        dismiss();
        notifyCancelUpdate(context4);
    }

    /**
     * 确认按钮的点击事件
     */
    public void onConfirmClick(View view) {
        startDownload();
    }

    private void startDownload() {
        // With no connection nothing starts, and the button stays enabled for another try.
        if (!NetworkUtils2.isConnected(context4)) {
            Toast.makeText(context4, "网络无连接！", Toast.LENGTH_LONG).show();
            return;
        }
        // Stays disabled until the download finishes, fails or is cancelled, so repeated taps
        // cannot start parallel downloads.
        confirmButton.setEnabled(false);
        downloadTask.download(new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

            }

            @Override
            public void onProgress(int what, int progress, long downCount, long allCount) {
                // progress is a percentage, which matches the 0 to 100 range the bar was given in
                // initViews.
                progressText.setText("" + progress + "%");
                Log.i("onProgress", "progress=" + progress);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(progress);
                    }
                }).start();

            }

            @Override
            public void onFinish(int what, String filePath) {
                confirmButton.setEnabled(true);
                // An empty path skips installation, but the dialog still closes and the success
                // callback still runs.
                if (!TextUtils.isEmpty(filePath)) {
                    FileUtils.installApk(context4, new File(filePath));
                }
                dismiss();
                if (updateListener != null) {
                    updateListener.onUpdateSucss();
                }
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                // A failure opens a second dialog that offers a manual update or carrying on; the
                // update dialog stays open behind it until a choice is made.
                showDownloadError();
                confirmButton.setEnabled(true);
            }

            @Override
            public void onCancel(int what) {
                // Resets the button label, the bar and the percentage so that a new download can
                // be started.
                confirmButton.setText("立即更新");
                confirmButton.setEnabled(true);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(0);
                    }
                }).start();
                progressText.setText("0%");
            }
        });

    }


    private void showDownloadError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context4);
        builder.setMessage("软件更新失败，点击确定, 将转到示例商家网站手工下载,手工更新，点击取消继续使用软件");
        builder.setTitle("提示");
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // Opens the manual download site with a VIEW intent, then closes both the
                        // error dialog and the update dialog.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("http://www.demoshop.example");
                        intent.setData(content_url);
                        context4.startActivity(intent);

                        dialog.dismiss();
                        dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dismiss();
                        // Choosing to keep the old version is reported like any other cancel,
                        // along with the current forceUpdate value.
                        notifyCancelUpdate(context4);
                    }
                });
        builder.show();
    }

    @Override
    protected void initWindow(Window window) {

    }

    public interface OnBackKeyListener {
        void onBackKeyCLick();
    }

    public void setBackKeyListener(OnBackKeyListener backKeyListener) {
        this.backKeyListener = backKeyListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home keeps its default handling; every other key, not only back, follows the update
        // rules below.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, event);
        } else {
            if (forceUpdate) {
                if (backKeyListener != null) {
                    backKeyListener.onBackKeyCLick();
                }
                // Returning true consumes the key, so a forced dialog cannot be closed from the
                // keyboard.
                return true;
            } else {
                // For an optional update the key closes the dialog, reports a cancel, then falls
                // through to default handling.
                dismiss();
                notifyCancelUpdate(context4);
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    public void notifyCancelUpdate(Context context) {
        if (updateListener != null) {
            // The flag tells the listener whether the declined update was a forced one.
            updateListener.onCancleUpdate(forceUpdate);
        }
    }

    @Override
    protected float getAlpha() {
        return 1;
    }

    public interface UpdateListener {

        void onCancleUpdate(boolean UpdateConfirm);

        void onUpdateSucss();
    }
}
