package io.dcloud.H53DA2BA2.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

/**
 * All callbacks carry the requested month so a reply can be matched to its month. onResultB
 * separates the two BaseResult cases.
 */
public class WriteOffContract {

    /*接口回调*/
    public interface TicketView extends ResultCallback {

        /*拉取核销小票的信息，当前月的核销数据*/
        void onResult(WriteOffTheTicketResult result, int flag, String month);
        /*查询当前月调用*/
        void onResult(BaseResult result, int flag, String month);
        /*查询选中月份的核销小票信息*/
        void onResultB(BaseResult result, int flag, String month);
    }

}
