/*
 * Logger strategy that writes each message to the Android log. It prefixes the tag with a random
 * digit that always differs from the previous call's digit.
 */
package io.dcloud.H53DA2BA2.libbasic.common;

import android.util.Log;

public class LogPrinter implements com.orhanobut.logger.LogStrategy {

    private int lastTag;

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, nextTagPrefix() + tag, message);
    }

    private String nextTagPrefix() {
        int tag = (int) (Math.random() * 10);
        if (tag == lastTag) { // 避免与上一次的 tag 前缀相同
            // A repeated digit moves to the next one, wrapping 9 to 0. lastTag starts at 0, so a
            // first draw of 0 becomes 1.
            tag = (++tag) % 10;
        }
        lastTag = tag;
        return String.valueOf(tag);
    }
}
