/*
 * Shows short toasts through one shared Toast, made centred on first use with the application
 * context. Later calls replace its text and show it again instead of queuing new ones, and a null
 * context does nothing.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    public static void showToast(Context context, String message) {
        if (context == null) {
            return;
        }

        context = context.getApplicationContext();

        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(message == null ? "" : message);
        }
        toast.show();
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }
}
