/*
 * Adds three constructors that adapt a caller's listener to the parent's OnTextChangeListener, so
 * the parent's digit limiting is unchanged and only the callback shape differs.
 */
package io.dcloud.H53DA2BA2.libbasic.widget;

import android.widget.EditText;

/**
 * DecimalInputWatcher with the listener kinds some screens use.
 */
public class DecimalTextWatcher extends DecimalInputWatcher {

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public DecimalTextWatcher(EditText editText, int integerDigits, int decimalDigits, final TextListener listener) {
        super(editText, integerDigits, decimalDigits, new OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence text) {
                listener.onTextChanged(text);
            }
        });
    }

    /**
     * All three listener types take one CharSequence, so a lambda matches every constructor and
     * does not compile; pass an anonymous class or cast to the wanted interface.
     */
    public DecimalTextWatcher(EditText editText, int integerDigits, int decimalDigits, final OnValueChangedListener listener) {
        super(editText, integerDigits, decimalDigits, new OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence text) {
                listener.onValueChanged(text);
            }
        });
    }

    public DecimalTextWatcher(EditText editText, int integerDigits, int decimalDigits, final OnValueChanged listener) {
        super(editText, integerDigits, decimalDigits, new OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence text) {
                listener.onValueChanged(text);
            }
        });
    }

    public interface TextListener {
        void onTextChanged(CharSequence text);
    }

    public interface OnValueChangedListener {
        void onValueChanged(CharSequence value);
    }

    public interface OnValueChanged {
        void onValueChanged(CharSequence value);
    }
}
