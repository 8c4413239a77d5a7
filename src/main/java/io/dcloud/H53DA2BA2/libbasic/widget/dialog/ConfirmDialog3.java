package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.content.Context;

/**
 * The alert dialog of ConfirmDialog2, as some screens name it.
 */
public class ConfirmDialog3 {

    public static class Builder extends ConfirmDialog2.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }
    }
}
