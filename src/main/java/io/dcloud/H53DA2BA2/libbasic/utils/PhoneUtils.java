/*
 * Starts the dialer on a tel: uri, or shows a toast when the number is null or empty.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the dialer with a number filled in.
 */
public class PhoneUtils {

    public static void call(String phone, Context context) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "电话号码为空");
            return;
        }
        // ACTION_DIAL only fills in the number; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void callPhone(String phone, Context context) {
        call(phone, context);
    }
}
