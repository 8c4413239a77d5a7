/*
 * Keeps the application context of any context passed in, for static use.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

import android.content.Context;

public class AppContextHolder {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
