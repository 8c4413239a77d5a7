package io.dcloud.H53DA2BA2.libbasic.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Detaches a view from its parent so it can be added elsewhere.
 */
public class ViewUtils {

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
