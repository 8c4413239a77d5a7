/*
 * Declares the home view's callbacks for a fresh list, business data and a notice, plus an error;
 * every one carries an int index.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AppNotice;
import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.bean.XQFreshListResult;

public class CarHomeContract {
    public interface View {
        void onFreshListResult(XQFreshListResult result, int index);
        void onBusinessDataResult(BusinessData data, int index);
        void onNoticeResult(AppNotice data, int index);
        void onRequestError(int index);
    }
}
