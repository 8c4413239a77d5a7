/*
 * Callbacks for a skin care write-off: ticket info, the write-off result, or an error, each with
 * an int type.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.SkinCareInfo;

public class SkinCareWriteOffContract {
    public interface View {
        void onTicketInfoResult(SkinCareInfo skinCareInfo, int type);
        void onWriteOffResult(BaseResult baseResult, int type);
        void onRequestError(int type);
    }
}
