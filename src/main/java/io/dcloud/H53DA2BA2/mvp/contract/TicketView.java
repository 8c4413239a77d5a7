/*
 * Declares the ticket callback, which receives either a type result or a write-off ticket result,
 * told apart by overload, each with an int flag.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.SoTypeResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class TicketView {
    public interface Callback extends ResultCallback{
        void onResult(SoTypeResult result, int flag);
        void onResult(WriteOffTheTicketResult result, int flag);
    }
}
