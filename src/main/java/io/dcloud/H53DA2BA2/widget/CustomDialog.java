package io.dcloud.H53DA2BA2.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog with the given theme; the screen holding it only closes it.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
