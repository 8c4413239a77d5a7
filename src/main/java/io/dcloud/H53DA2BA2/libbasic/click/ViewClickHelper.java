/*
 * Every click binder here ends in one of the two setOnBtnClickListener overloads, and every text
 * binder ends in setOnTextChanged, which reports after each edit. bindTextWatcher and
 * linkInputsToButton build on setOnTextChanged to keep a button enabled only while its inputs hold
 * text. They set the button's state once when bound and again on every change. The same listener
 * objects are never shared across views, except in linkInputsToButton, where one listener watches
 * both inputs.
 */
package io.dcloud.H53DA2BA2.libbasic.click;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Wires clicks and text changes to the screens' callbacks. The screens call the same two kinds of
 * click binding under several names: with an OnBtnClickListener (gets the view) or a
 * ClickCallback (gets nothing).
 */
public class ViewClickHelper {

    /**
     * A functional interface, so a lambda passed to any overloaded binder resolves to this type.
     */
    public interface OnBtnClickListener {
        void onBtnClicks(View v);
    }

    /**
     * Screens override whichever of the two they use.
     */
    public interface ClickCallback {
        /**
         * Both methods are empty defaults, so ClickCallback has no abstract method and cannot be a
         * lambda target; screens pass an anonymous class overriding one of them.
         */
        default void onClick() {
        }

        default void onClicked() {
        }
    }

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence text);
    }

    /**
     * View.setOnClickListener replaces any earlier click listener, so binding a view twice keeps
     * only the last one. The listener is read only when the view is tapped, so it must be non-null
     * by then.
     */
    public static void setOnBtnClickListener(View view, final OnBtnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBtnClicks(v);
            }
        });
    }

    public static void setOnBtnClickListener(View view, final ClickCallback callback) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both are called on every tap, onClick first. A callback that overrides both runs
                // both, in that order.
                callback.onClick();
                callback.onClicked();
            }
        });
    }

    /**
     * This and each pair below down to bindBtnClick only forward to setOnBtnClickListener. The
     * overload is picked by the listener's static type.
     */
    public static void bindClick(View view, OnBtnClickListener listener) {
        setOnBtnClickListener(view, listener);
    }

    public static void bindClick(View view, ClickCallback callback) {
        setOnBtnClickListener(view, callback);
    }

    public static void setOnClick(View view, OnBtnClickListener listener) {
        setOnBtnClickListener(view, listener);
    }

    public static void setOnClick(View view, ClickCallback callback) {
        setOnBtnClickListener(view, callback);
    }

    public static void bind(View view, OnBtnClickListener listener) {
        setOnBtnClickListener(view, listener);
    }

    public static void bind(View view, ClickCallback callback) {
        setOnBtnClickListener(view, callback);
    }

    public static void setClickListener(View view, OnBtnClickListener listener) {
        setOnBtnClickListener(view, listener);
    }

    public static void setClickListener(View view, ClickCallback callback) {
        setOnBtnClickListener(view, callback);
    }

    public static void setOnBtnClick(View view, OnBtnClickListener listener) {
        setOnBtnClickListener(view, listener);
    }

    public static void setOnBtnClick(View view, ClickCallback callback) {
        setOnBtnClickListener(view, callback);
    }

    public static void setOnClickListener(View view, OnBtnClickListener listener) {
        setOnBtnClickListener(view, listener);
    }

    public static void setOnClickListener(View view, ClickCallback callback) {
        setOnBtnClickListener(view, callback);
    }

    public static void setClickCallback(View view, OnBtnClickListener listener) {
        setOnBtnClickListener(view, listener);
    }

    public static void setClickCallback(View view, ClickCallback callback) {
        setOnBtnClickListener(view, callback);
    }

    public static void setOnClickCallback(View view, OnBtnClickListener listener) {
        setOnBtnClickListener(view, listener);
    }

    public static void setOnClickCallback(View view, ClickCallback callback) {
        setOnBtnClickListener(view, callback);
    }

    public static void bindBtnClick(View view, OnBtnClickListener listener) {
        setOnBtnClickListener(view, listener);
    }

    public static void bindBtnClick(View view, ClickCallback callback) {
        setOnBtnClickListener(view, callback);
    }

    /**
     * Reports every change of the text, after it happened.
     */
    public static void setOnTextChanged(TextView view, final OnTextChangedListener listener) {
        // addTextChangedListener adds a watcher rather than replacing one, so calling this twice
        // on a view reports every change twice.
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the Editable itself, which is live, so a listener that keeps it sees
                // later edits too.
                listener.onTextChanged(s);
            }
        });
    }

    public static void bindTextChanged(TextView view, OnTextChangedListener listener) {
        setOnTextChanged(view, listener);
    }

    public static void setOnTextChangedListener(TextView view, OnTextChangedListener listener) {
        setOnTextChanged(view, listener);
    }

    /**
     * The button is enabled only while the input holds text; each change is reported too.
     */
    public static void bindTextWatcher(final TextView input, final View button, final OnTextChangedListener listener) {
        // Sets the starting state from the current text, so an input that already holds text
        // starts with the button enabled.
        button.setEnabled(!TextUtils.isEmpty(input.getText()));
        setOnTextChanged(input, new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                button.setEnabled(!TextUtils.isEmpty(text));
                // The listener may be null; only the button state is kept then.
                if (listener != null) {
                    listener.onTextChanged(text);
                }
            }
        });
    }

    /**
     * Also forwards to bindTextWatcher. This three-argument overload differs from the two-argument
     * setOnTextChanged, which touches no button.
     */
    public static void setOnTextChanged(TextView input, View button, OnTextChangedListener listener) {
        bindTextWatcher(input, button, listener);
    }

    public static void addTextWatcher(TextView input, View button, OnTextChangedListener listener) {
        bindTextWatcher(input, button, listener);
    }

    /**
     * The button is enabled only while both inputs hold text.
     */
    public static void linkInputsToButton(final TextView first, final TextView second, final View button) {
        // Ignores its argument and reads both inputs each time, so a change in either one
        // re-checks both. For example, typing into first while second is empty keeps the button
        // disabled.
        OnTextChangedListener update = new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                button.setEnabled(!TextUtils.isEmpty(first.getText()) && !TextUtils.isEmpty(second.getText()));
            }
        };
        // Passing null is harmless because the text argument is unused; this sets the state before
        // any edit.
        update.onTextChanged(null);
        // The same listener watches both inputs.
        setOnTextChanged(first, update);
        setOnTextChanged(second, update);
    }
}
