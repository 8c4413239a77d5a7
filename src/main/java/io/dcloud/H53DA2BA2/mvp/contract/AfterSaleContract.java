/*
 * Declares a view receiving after-sale details or a failure, both keyed by an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AfterSaleDetailsRs;

public class AfterSaleContract {
    public interface DetailsView {
        void onAfterSaleDetails(AfterSaleDetailsRs obj, int id);
        void onRequestFailed(int id);
    }
}
