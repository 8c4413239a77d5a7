package io.dcloud.H53DA2BA2.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Paints the head bar (the status bar area) with a drawable: the status bar turns transparent and
 * the window background shows the drawable behind it.
 */
public class HeadBarUtils {

    public static void setHeadBar(Activity activity, int drawableRes) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawableResource(drawableRes);
    }

    public static void setHeadBackground(Activity activity, int drawableRes) {
        setHeadBar(activity, drawableRes);
    }

    public static void setHeadBarBackground(Activity activity, int drawableRes) {
        setHeadBar(activity, drawableRes);
    }

    public static void setBackground(Activity activity, int drawableRes) {
        setHeadBar(activity, drawableRes);
    }
}
