/*
 * Contract for a loading indicator that is attached to a context, shown, dismissed, queried and
 * given search-key behaviour.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.content.Context;

public interface LoadingController {

    void showIn(Context context);

    void show();

    void dismiss();

    boolean isShowing();

    void setSearchKeyDismiss(boolean dismiss);
}
