// Stand-in for NoHttp's Logger (NoHttp is not served).
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {
    private static boolean debug;

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    static void d(String message) {
        if (debug) {
            Log.d("NoHttp", message);
        }
    }
}
