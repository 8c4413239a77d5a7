/*
 * Shows and hides a loading dialog for the presenters that extend it. showDialog replaces any
 * visible dialog with a new cancelable one. dismissDelayed closes whichever dialog is current one
 * second later, through a Handler bound to the thread that created the helper.
 */
package cn.jalvador.amap.picker;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jalvador.amap.dialog.LoadingDialog;

public class ProgressDialogHelper {
    private Context context;
    private LoadingDialog dialog;
    private final int msgDismiss = 100;
    private final int msgShow = 101;
    /**
     * Message 101 rebuilds the dialog as non-cancelable, using the context stored by the last
     * showDialog call.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgDismiss // 关闭loading
                :
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                case msgShow // 打开loading
                :
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = new LoadingDialog(context);
                    dialog.show();
                    if (dialog != null)
                        dialog.setCancelable(false);
                    break;

                default:
                    break;
            }
        }
        ;
    };

    public void showDialog(Context context) {
        this.context = context;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new LoadingDialog(context);

        // The context must be an Activity for this cast. While that activity is finishing, the new
        // dialog is kept but not shown.
        if (((Activity) context).isFinishing()) {
            return;
        }

        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.show();
        }
    }


    public void dismissDelayed() {
        // Loading dialog消失
        handler.sendEmptyMessageDelayed(msgDismiss, 1000);
    }
}
