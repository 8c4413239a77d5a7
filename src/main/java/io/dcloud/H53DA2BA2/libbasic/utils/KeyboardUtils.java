/*
 * Watches and controls the soft keyboard. On every global layout, setKeyboardListener measures the
 * gap between the decor view's height and the bottom of its visible frame as the keyboard height.
 * It calls the listener only when that gap changes. The other methods hide the keyboard for a
 * window token, or focus an input and ask for the keyboard; the short-named methods forward to
 * these.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘工具类
 */
public class KeyboardUtils {
    /**
     * @param listener 键盘高度变化监听器
     *                 <p>
     *                 设置键盘高度变化监听器
     *                 </p>
     */
    public static void setKeyboardListener(Activity activity, final KeyboardListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starting at -1 means the first layout pass is reported unless its gap happens to be
            // -1, which is how the listener learns the initial state.
            int lastKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                int visibleBottom = r.bottom;
                int totalHight = decorView.getHeight();

                int keyboardHeight = totalHight - visibleBottom;

                if (lastKeyboardHeight != keyboardHeight) {
                    // Shown means the visible bottom is at most 80% of the height. With height
                    // 2000, a bottom of 1200 gives height 800 and a ratio of 0.6, so the keyboard
                    // is shown; a bottom of 1900 gives a ratio of 0.95, so it is hidden.
                    boolean hide = (double) visibleBottom / totalHight > 0.8;

                    listener.onKeyboardChanged(keyboardHeight, !hide);
                }

                // Updated on every pass, so each distinct height is reported once.
                lastKeyboardHeight = keyboardHeight;
            }
        });
    }

    /**
     * 隐藏键盘
     *
     * @param token
     */
    public static void hideKeyboard(IBinder token, Activity activity) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 键盘监听器
     */
    public interface KeyboardListener {
        /**
         * 键盘高度改变时触发
         *
         * @param keyboardHeight 键盘高度
         * @param keyboardShow   true 代表键盘显示; false, 代表键盘被隐藏
         */
        void onKeyboardChanged(int keyboardHeight, boolean keyboardShow);
    }

    public static void addListener(Activity activity, KeyboardListener listener) {
        setKeyboardListener(activity, listener);
    }

    public static void hideSoftInput(IBinder token, Activity activity) {
        hideKeyboard(token, activity);
    }

    public static void hide(IBinder token, Activity activity) {
        hideKeyboard(token, activity);
    }

    /**
     * Focuses the input and opens the keyboard for it.
     */
    public static void showSoftInput(EditText editText) {
        // Focus comes first because the input method only shows for the view that has focus.
        editText.requestFocus();
        InputMethodManager im = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(EditText editText) {
        showSoftInput(editText);
    }
}
