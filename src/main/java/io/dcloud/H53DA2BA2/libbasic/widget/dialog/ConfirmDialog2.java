/*
 * Builds and shows a platform AlertDialog from chained settings. The Builder fields keep the
 * settings, and build turns them into an AlertDialog.Builder, creates the dialog, applies the
 * outside-touch flag, shows it and returns it. Button taps reach the DialogCallback: ok for the
 * positive button and cancel for the negative one, each with null. The other dialog classes that
 * have an AlertBuilder or Builder reuse this Builder under their own names.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A title, a message and confirm/cancel buttons; the answer goes to the DialogCallback (ok or
 * cancel, with no data). The builder keeps the settings; build and show open the dialog.
 */
public class ConfirmDialog2 {

    /**
     * Passes itself as B, so each inherited setter returns an AlertBuilder and a chain can go on
     * with its own methods.
     */
    public static class AlertBuilder extends Builder<AlertBuilder> {
        public AlertBuilder(Context context) {
            super(context);
        }
    }

    /**
     * Settings shared by the alert dialogs; B is the concrete builder so chained calls keep it.
     */
    public static class Builder<B extends Builder<B>> {
        protected final Context context;
        protected String title;
        protected String message;
        protected String confirmText = "确定";
        protected String cancelText = "取消";
        protected boolean cancelable = true;
        /**
         * See build: while this is true, the dialog stays cancelable even if setCancelable(false)
         * was called.
         */
        protected boolean canceledOnTouchOutside = true;
        protected boolean showCancel = true;
        protected ConfirmDialog.DialogCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The cast holds only while each subclass passes itself as B, as AlertBuilder does. A
         * subclass that names another type would get a ClassCastException where a setter's result
         * is used.
         */
        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B setTitle(String title) {
            this.title = title;
            return self();
        }

        public B setMessage(String message) {
            this.message = message;
            return self();
        }

        public B setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return self();
        }

        public B setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return self();
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return self();
        }

        public B setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return self();
        }

        /**
         * Same effect as setCanceledOnTouchOutside.
         */
        public B setOutsideCancelable(boolean canceledOnTouchOutside) {
            return setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

        public B setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return self();
        }

        /**
         * Same effect as setShowCancel.
         */
        public B setShowCancelButton(boolean showCancel) {
            return setShowCancel(showCancel);
        }

        public B setCallback(ConfirmDialog.DialogCallback callback) {
            this.callback = callback;
            return self();
        }

        /**
         * Opens the dialog with the current settings.
         */
        public AlertDialog build() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The callback may be left unset; the tap still closes the dialog,
                            // because AlertDialog buttons dismiss after their listener returns.
                            if (callback != null) {
                                callback.ok(null);
                            }
                        }
                    });
            // With showCancel false the dialog has only the confirm button.
            if (showCancel) {
                builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.cancel(null);
                        }
                    }
                });
            }
            AlertDialog dialog = builder.create();
            // The platform Dialog turns cancelable back on when this flag is true, so
            // setCancelable(false) holds only together with setCanceledOnTouchOutside(false). A
            // back press or an outside touch dismisses the dialog without calling either callback
            // method.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // build shows the dialog itself, so each call opens a new one and callers need not
            // call show on the result.
            dialog.show();
            return dialog;
        }

        public AlertDialog show() {
            return build();
        }
    }
}
