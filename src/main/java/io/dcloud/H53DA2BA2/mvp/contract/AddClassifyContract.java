/*
 * Declares a view receiving either an error code or the Base result of an add request.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class AddClassifyContract {
    public interface AddClassifyView {
        void onRequestError(int requestCode);
        void onAddResult(Base base, int requestCode);
    }
}
