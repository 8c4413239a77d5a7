/*
 * Base for dialogs whose constructor measures the screen, strips the title and background, and
 * sizes the window from overridable hooks. It then sets the layout from getLayoutId and hands the
 * window to initWindow. The subclass hooks are called from the super constructor, so they run
 * before the subclass's own fields are initialised.
 */
package io.dcloud.H53DA2BA2.libbasic.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import io.dcloud.H53DA2BA2.libbasic.R;

public abstract class BaseDialog extends Dialog {

    protected Context context;
    protected Activity activity;
    protected int screenWidth;
    protected int screenHeight;
    protected float density;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // The context must be an Activity; the screen metrics are read through its window manager.
        this.activity = (Activity)context;
        // Runs first so that getDialogWidth can use screenWidth.
        initScreenMetrics();
        try {
            Window window = getWindow();
            // Window features must be requested before content is set, so this comes before
            // setContentView below.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            window.setGravity(getGravity());
            window.setBackgroundDrawableResource(R.color.basic_color_transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            params.width = getDialogWidth();
            params.height = getDialogHeight();
            params.dimAmount = getDimAmount();
            params.alpha = getAlpha();
            window.setAttributes(params);
            this.setCancelable(isDialogCancelable());
            this.setCanceledOnTouchOutside(cancelOnTouchOutside(true));
            window.setContentView(getLayoutId());
            initWindow(window);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initWindow(Window window);

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected float getDimAmount() {
        return 0.6f;
    }

    protected float getAlpha() {
        return 0.95f;
    }

    protected boolean isDialogCancelable() {
        return true;
    }

    protected int getDialogWidth() {
        // Five sixths of the screen width in pixels; for example, 1080 gives 900.
        return screenWidth * 5 / 6;
    }

    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected boolean cancelOnTouchOutside(boolean cancelable) {
        this.setCanceledOnTouchOutside(cancelable);
        return true;
    }

    private void initScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }

}
