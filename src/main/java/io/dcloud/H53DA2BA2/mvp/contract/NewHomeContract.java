/*
 * Callbacks for the home screen: business data, an activity list and a notice, each with an int
 * type, plus hideRefreshing, which also takes a type int so the matching refresh can be ended.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AppNotice;
import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.bean.XQFreshListResult;

public class NewHomeContract {
    public interface View2 {
        void onBusinessDataLoaded(BusinessData businessDataResult, int LOAD_FRESH_TYPE);
        void onActivityListLoaded(XQFreshListResult freshListResult, int type);
        void onNoticeLoaded(AppNotice freshListResult, int type);
        void hideRefreshing(int LOAD_FRESH_TYPE);
    }
}
