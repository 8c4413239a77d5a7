/*
 * Declares the store data view, which receives a page of results with its page number and tab, and
 * a separate load-finished signal for each page.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.StoreDataResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class StoreDataContract {
    public interface StoreDataView {
        void onLoadStoreDataResult(StoreDataResult result, int currentPage, String tab);
        void onLoadFinished(int currentPage);
    }
}
