package io.dcloud.H53DA2BA2.libbasic.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup of a given size that takes focus and closes on a touch outside it; its content is
 * inflated from a layout.
 */
public class PopupDialog extends PopupWindow {

    public PopupDialog(int width, int height) {
        super(width, height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public View setContentLayout(Context context, int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        setContentView(view);
        return view;
    }

    public View init(Context context, int layoutId) {
        return setContentLayout(context, layoutId);
    }

    public View getLayoutView() {
        return getContentView();
    }

    public void setAnimStyle(int style) {
        setAnimationStyle(style);
    }

    public void setStyle(int style) {
        setAnimationStyle(style);
    }

    public void showAt(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
    }

    public void close() {
        dismiss();
    }

    public void dismissPopup() {
        dismiss();
    }

    public View setContentView(Context context, int layoutId) {
        return setContentLayout(context, layoutId);
    }

    public View create(Context context, int layoutId) {
        return setContentLayout(context, layoutId);
    }

    public View createPopup(Context context, int layoutId) {
        return setContentLayout(context, layoutId);
    }

    public View getPopupView() {
        return getContentView();
    }

    /**
     * Whether a touch outside or the back key closes the popup.
     */
    public void setCancelable(boolean cancelable) {
        setOutsideTouchable(cancelable);
        setFocusable(cancelable);
    }

    public void setOutsideDismiss(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setTouchOutsideDismiss(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void showPopup(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
    }

    /**
     * Shows the popup at the bottom of the window that holds the view.
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void showAt(View parent) {
        show(parent);
    }

    /**
     * Inflates the layout as content; the caller shows the popup where it wants it.
     */
    public void show(Activity activity, int layoutId) {
        setContentLayout(activity, layoutId);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    /**
     * tenths tenths of the screen width.
     */
    public static int calcWidth(int tenths) {
        return getScreenWidth() * tenths / 10;
    }

    public static int dipToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
