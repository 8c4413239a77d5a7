package io.dcloud.H53DA2BA2.libbasic.utils;

import android.content.Context;
import android.content.res.Resources;

import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;

/**
 * dp to px; without a context the system display metrics are used.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dp2px(Context context, float dp) {
        return DataUtil.dpToPx(context, dp);
    }
}
