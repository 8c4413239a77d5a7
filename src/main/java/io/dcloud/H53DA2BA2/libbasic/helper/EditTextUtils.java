/*
 * Limits an EditText to ASCII letters and digits, at most 20 characters. The four public methods
 * each install the same two filters.
 */
package io.dcloud.H53DA2BA2.libbasic.helper;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Password inputs take letters and digits only, at most 20.
 */
public class EditTextUtils {

    /**
     * One shared, stateless filter that every EditText here uses.
     */
    private static final InputFilter LETTERS_AND_DIGITS = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                    kept.append(c);
                }
            }
            // Returning null tells the framework to accept the source unchanged, keeping any spans
            // it has. Otherwise only the kept characters go in: pasting "ab-1" inserts "ab1", and
            // pasting "中" inserts nothing.
            return kept.length() == end - start ? null : kept;
        }
    };

    public static void setInputFilter(EditText editText) {
        // setFilters replaces any filters the view already had. The filters run in array order, so
        // characters are removed before the length cap of 20 is applied.
        editText.setFilters(new InputFilter[]{LETTERS_AND_DIGITS, new InputFilter.LengthFilter(20)});
    }

    public static void applyInputFilter(EditText editText) {
        setInputFilter(editText);
    }

    public static void limitInput(EditText editText) {
        setInputFilter(editText);
    }

    public static void setupInput(EditText editText) {
        setInputFilter(editText);
    }
}
