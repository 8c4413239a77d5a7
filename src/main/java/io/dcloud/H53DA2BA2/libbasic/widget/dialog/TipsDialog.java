package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.content.Context;

/**
 * The alert dialog of ConfirmDialog2, as some screens name it.
 */
public class TipsDialog {

    public static class AlertBuilder extends ConfirmDialog2.Builder<AlertBuilder> {
        public AlertBuilder(Context context) {
            super(context);
        }
    }
}
