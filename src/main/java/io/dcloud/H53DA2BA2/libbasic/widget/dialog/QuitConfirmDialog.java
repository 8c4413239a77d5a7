/*
 * Single-button alert that, depending on exitOnConfirm, either closes the host activity and ends
 * the process, or dismisses itself and calls a listener. The button and the back key both lead to
 * exitOrDismiss.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 退出提示对话框
 *
 */
public class QuitConfirmDialog extends AlertDialog implements
        DialogInterface.OnClickListener {

    private Context context;

    private String message;

    private OnQuitClickListener quitListener;

    private boolean exitOnConfirm = false; // 为true时按钮为"确定"并回调监听，否则退出应用

    public QuitConfirmDialog(Context context, String message, boolean exitOnConfirm, OnQuitClickListener quitListener) {
        super(context);
        this.context = context;
        this.message = message;
        this.quitListener = quitListener;
        this.exitOnConfirm = exitOnConfirm;

        // setupDialog reads message and exitOnConfirm, so it runs only after both fields are
        // assigned.
        setupDialog();
    }

    public void setupDialog() {
        setTitle("提示");
        setMessage(message);
        if (!exitOnConfirm) {
            // The two-argument setButton registers the positive button, which is why onClick tests
            // for BUTTON_POSITIVE.
            setButton("退出应用", this);
        } else {
            setButton("确定", this);

        }
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            exitOrDismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOrDismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitOrDismiss() {
        dismiss();
        if (!exitOnConfirm) {
            // The context must be an Activity here or the cast throws; finish is skipped if the
            // activity is already finishing, then System.exit(0) stops the whole process.
            if (!((Activity) context).isFinishing()) {
                ((Activity) context).finish();
            }
            System.exit(0);
        } else {
            if (quitListener != null) {
                quitListener.onQuitClick();
            }
        }
    }


    public interface OnQuitClickListener {

        void onQuitClick();
    }

}
