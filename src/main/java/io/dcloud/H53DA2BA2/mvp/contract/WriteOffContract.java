/*
 * Declares the write-off interfaces. TicketView is a ResultCallback whose methods also carry the
 * month. Callback gives every method an empty default body, so an implementer overrides only what
 * it needs. WriteOffView adds nothing to Callback and acts as a named alias for it.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.CosmeticOrderDetails;
import io.dcloud.H53DA2BA2.bean.WriteOffTheCarTicketResult;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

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

    /**
     * Callbacks of WriteOffPresenter, shared by its screens; each screen overrides those it handles.
     */
    public interface Callback {
        /**
         * Because every method here has an empty default, a method that is not overridden does
         * nothing, so a screen that expects data must override the matching method.
         */
        default void onRequestFailed(int code) {}
        default void onWriteOffRecords(WriteOffTheCarTicketResult ret, int method) {}
        default void onWriteOffAmount(BaseResult ret, int method) {}
        default void onWriteOffListResult(WriteOffTheCarTicketResult result, int requestType) {}
        default void onWriteOffMoneyResult(BaseResult result, int requestType) {}
        default void onRequestError(int requestType) {}
        default void showOrderDetails(CosmeticOrderDetails orderDetails, int type) {}
        default void onWriteOffResult(BaseResult result, int type) {}
        default void onTurnover(BaseResult result, int flag) {}
        default void onOrderCount(BaseResult result, int flag) {}
        default void onWriteOffTickets(WriteOffTheTicketResult result, int flag) {}
    }

    /**
     * Implementing WriteOffView is the same as implementing Callback, and both accept the same
     * overrides.
     */
    public interface WriteOffView extends Callback {
    }
}
