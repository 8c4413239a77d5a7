/*
 * Loading spinner built from a styled Dialog and an inflated layout. Show and dismiss go through a
 * Handler, so the real calls happen on that handler's looper. create, init or showIn must run
 * first, because they build the dialog that every other method uses. The handler re-checks the
 * host activity before acting, so a queued request does nothing once that activity is finishing or
 * destroyed.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.libbasic.R;
import io.dcloud.H53DA2BA2.libbasic.utils.LogUtils;

public class LoadingDialog implements LoadingController {
    private Activity activity;
    private LayoutInflater inflater;
    //自定义dialog
    private Dialog dialog;
    //加载框的文字
    private TextView loadingText;
    // 打开对话框
    private final int showWhat = 1;
    // 关闭对话框
    private final int dismissWhat = 2;

    /**
     * Created without an explicit looper, so it binds to the looper of the thread that constructs
     * this object.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case showWhat:
                    // 显示
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.show();
                        LogUtils.logError("handleMessage","dialog显示中");
                    }
                    break;
                case dismissWhat:
                    if (dialog == null || !dialog.isShowing() || activity.isDestroyed()) {
                        return;
                    }
                    dialog.dismiss();
                    break;
                default:
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void showIn(Context context) {
        // The context is cast to Activity, so any other kind of context throws ClassCastException.
        activity = (Activity) context;
        create(activity);
    }

    public LoadingDialog init(Context context) {
        return create(context);
    }

    public LoadingDialog create(Context context) {
        this.activity = (Activity) context;
        // Each call replaces the dialog and its inflated view, so a dialog made by an earlier call
        // is no longer tracked.
        dialog = new Dialog(activity, R.style.progress_dialog);// 创建自定义样式dialog
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载框的布局样式
        View loading = inflater.inflate(R.layout.basic_dialog_loading, null);
        loadingText = (TextView) loading.findViewById(R.id.loading_text);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(loading, params);
        return this;
    }

    @Override
    public void show() {
        // Queues a show only when the dialog exists and is hidden; isShowing reports the current
        // state, not pending messages.
        if (dialog != null && !isShowing()) {
            handler.sendEmptyMessage(showWhat);
        }
    }

    @Override
    public void dismiss() {
        // Dropping a pending show first means a show followed at once by dismiss leaves nothing on
        // screen.
        handler.removeMessages(showWhat);
        if (dialog != null && isShowing()) {
            handler.sendEmptyMessage(dismissWhat);
        }
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void setSearchKeyDismiss(boolean searchKeyDismiss) {
        if (searchKeyDismiss) {
            // Back and other cancel keys no longer close the dialog, and the search key closes it
            // through dismiss. Passing false changes nothing, so an earlier true is not undone.
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        LoadingDialog.this.dismiss();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }
}
