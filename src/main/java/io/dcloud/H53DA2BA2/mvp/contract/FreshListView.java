/*
 * Declares a list callback with a request-code-only signal and a loaded-list delivery; it does not
 * extend ResultCallback.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.XQFreshListResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class FreshListView {
    public interface Callback {
        void onResult(int requestCode);
        void onListLoaded(XQFreshListResult result, int requestCode);
    }
}
