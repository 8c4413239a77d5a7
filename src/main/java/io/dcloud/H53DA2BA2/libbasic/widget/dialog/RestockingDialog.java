/*
 * Builds and shows an AlertDialog that holds one number input inside a padded LinearLayout. The
 * builder collects the title, hint, length limit, button label and callback, and build creates,
 * configures, shows and returns the dialog. The positive button sends the trimmed text to ok, and
 * the cancel button calls cancel with null.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for a whole number (a stock quantity): title, an input with a hint and a maximum length, and
 * a confirm button labelled with the message; confirm hands the typed text to the callback's ok.
 */
public class RestockingDialog {

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String hint;
        /**
         * With the default, the length filter sets no limit in practice; setMaxLength(6) lets at
         * most six characters be typed.
         */
        private int maxLength = Integer.MAX_VALUE;
        private boolean cancelable = true;
        private ConfirmDialog.DialogCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        /**
         * Also decides outside-touch cancelling; see build.
         */
        public Builder setCancelable4(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCallback(ConfirmDialog.DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public AlertDialog build() {
            final EditText input = new EditText(context);
            input.setHint(hint);
            // TYPE_CLASS_NUMBER brings up a numeric keyboard, but the field can still be left
            // empty, and ok then receives an empty string.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            LinearLayout box = new LinearLayout(context);
            // Converts 16dp to whole pixels by truncation; at density 2.75 this gives 44 px on the
            // left and right.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            box.setPadding(padding, 0, padding, 0);
            box.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(box)
                    .setCancelable(cancelable)
                    .setPositiveButton(message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                // The text is read when the button is tapped and then trimmed, so
                                // "  12 " arrives as "12". The AlertDialog closes after this
                                // listener returns.
                                callback.ok(input.getText().toString().trim());
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.cancel(null);
                            }
                        }
                    })
                    .create();
            // Back-key and outside-touch cancelling both follow the single cancelable flag, and
            // cancelling this way calls neither callback method.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.show();
            return dialog;
        }
    }
}
