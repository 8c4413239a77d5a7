/*
 * Declares callbacks for business data over a chosen date range, with results reported through
 * type-chosen overloads or suffixed methods.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class SpecifiedDateContract {
    /**
     * The B suffix separates the two BaseResult outcomes. WriteOffTheTicketResult has its own
     * overload.
     */
    public interface Callback extends ResultCallback{
        void onResult(WriteOffTheTicketResult result, int flag);
        void onResult(BaseResult result, int flag);
        void onResultB(BaseResult result, int flag);
    }

    /**
     * Besides the data and error callbacks, View supplies the range as Strings through
     * getStartTime and getEndTime. No format for those strings is fixed here.
     */
    public interface View {
        void onBusinessDataResult(BusinessData result, int type);
        String getStartTime();
        String getEndTime();
        void onError(int type);
    }
}
