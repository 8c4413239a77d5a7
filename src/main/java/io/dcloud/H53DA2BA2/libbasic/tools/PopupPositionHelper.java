package io.dcloud.H53DA2BA2.libbasic.tools;

import android.view.View;

/**
 * Where to show a popup next to an anchor: below it, or above it when the screen has no room
 * below; right-aligned with the screen.
 */
public class PopupPositionHelper {

    /**
     * The popup's x and y on screen, for showAtLocation with Gravity.TOP | Gravity.START.
     */
    public static int[] calculateLocation(View anchor, View popupView) {
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popupView.getMeasuredHeight();
        int popupWidth = popupView.getMeasuredWidth();
        boolean showAbove = screenHeight - anchorLocation[1] - anchor.getHeight() < popupHeight;
        int[] location = new int[2];
        location[0] = screenWidth - popupWidth;
        location[1] = showAbove ? anchorLocation[1] - popupHeight : anchorLocation[1] + anchor.getHeight();
        return location;
    }

    public static int[] calculateOffset(View anchor, View popupView) {
        return calculateLocation(anchor, popupView);
    }

    public static int[] getPopupLocation(View anchor, View popupView) {
        return calculateLocation(anchor, popupView);
    }

    public static int[] calculatePopupPosition(View anchor, View popupView) {
        return calculateLocation(anchor, popupView);
    }

    public static int[] calculatePosition(View anchor, View popupView) {
        return calculateLocation(anchor, popupView);
    }
}
