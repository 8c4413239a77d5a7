/*
 * Inspects a response and, when it is a Base whose message mentions 重新登陆, shows a hint dialog with
 * only a confirm button. Confirming starts the login screen as a fresh task.
 */
package io.dcloud.H53DA2BA2.libbasic.network;

import android.content.Context;
import android.content.Intent;

import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AbstractHintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.HintDialog;

/**
 * 用户登录过期时，在这里提示并跳转到登录页
 */
public class LoginExpiredHandler implements ResponseHandler {
    @Override
    public void handle(final Context context, Object response) {
        // A null context, or any response that is not a Base, is ignored, so other responses pass
        // through with no dialog.
        if (context != null && response instanceof Base) {
            Base base = (Base) response;
            // This is a plain substring match on the message; a null message is skipped.
            if (base.getMessage() != null && base.getMessage().contains("重新登陆")) {
                new HintDialog.HintDialogBuilder(context)
                        .setShowConfirm(true)
                        .setShowCancel(false)
                        .setContent("登录已经失效,请重新登陆")
                        .setListener(new AbstractHintDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(Object data) {
                                Intent intent = new Intent();
                                // The activity is named by a string, so a moved or renamed login
                                // activity fails only at runtime, when startActivity throws.
                                intent.setClassName(context, "io.dcloud.H53DA2BA2.ui.merchantlogin.LoginActivity");
                                // NEW_TASK lets a non-Activity context start it, and CLEAR_TASK
                                // drops the existing back stack so Back cannot return to the
                                // expired screens.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent);
                            }

                            @Override
                            public void onCancel(Object data) {

                            }
                        }).show();
            }
        }
    }
}
