// Stand-in for NoHttp's Logger (obfuscated name k; NoHttp is not served).
package com.yanzhenjie.nohttp;

import android.util.Log;

public class k {
    private static boolean debug;

    public static void a(boolean debug) {
        k.debug = debug;
    }

    static void b(String message) {
        if (debug) {
            Log.d("NoHttp", message);
        }
    }
}
