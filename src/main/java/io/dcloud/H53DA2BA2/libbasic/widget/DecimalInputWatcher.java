package io.dcloud.H53DA2BA2.libbasic.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number input to at most integerDigits digits before the point and decimalDigits after
 * it: extra digits typed are dropped, and a leading point becomes "0.". Each resulting text is
 * handed to the listener.
 */
public class DecimalInputWatcher implements TextWatcher {

    private final EditText editText;
    private final int integerDigits;
    private final int decimalDigits;
    private final OnTextChangeListener listener;

    public DecimalInputWatcher(EditText editText, int integerDigits, int decimalDigits, OnTextChangeListener listener) {
        this.editText = editText;
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String limited = limit(text);
        if (!limited.equals(text)) {
            // Setting the text runs this watcher again with the limited text, which passes
            // unchanged and reaches the listener.
            editText.setText(limited);
            editText.setSelection(limited.length());
            return;
        }
        onChanged(s);
    }

    protected void onChanged(CharSequence text) {
        if (listener != null) {
            listener.onTextChange(text);
        }
    }

    private String limit(String text) {
        if (text.startsWith(".")) {
            text = "0" + text;
        }
        int point = text.indexOf('.');
        String integer = point < 0 ? text : text.substring(0, point);
        if (integer.length() > integerDigits) {
            integer = integer.substring(0, integerDigits);
        }
        if (point < 0) {
            return integer;
        }
        String decimal = text.substring(point + 1).replace(".", "");
        if (decimal.length() > decimalDigits) {
            decimal = decimal.substring(0, decimalDigits);
        }
        return decimalDigits > 0 ? integer + "." + decimal : integer;
    }

    /** Adds watcher to et in place of the one an earlier call added there, as a rebound row does. */
    public static void replace(EditText et, TextWatcher watcher) {
        Object old = et.getTag(et.getId());
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
        et.setTag(et.getId(), watcher);
        et.addTextChangedListener(watcher);
    }

    public interface OnTextChangeListener {
        void onTextChange(CharSequence text);
    }
}
