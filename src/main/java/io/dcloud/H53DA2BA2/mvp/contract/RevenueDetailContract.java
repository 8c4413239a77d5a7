/*
 * Callbacks for revenue details: the REDetailBean with an int status, and hide loading with a
 * status.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.REDetailBean;

public class RevenueDetailContract {
    public interface View {
        void hideLoading(int status);
        void showDetails(REDetailBean data, int status);
    }
}
