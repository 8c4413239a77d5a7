/*
 * Declares the trading flow view, which receives loaded list data and an end-of-load signal, both
 * keyed by request code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.TradingFlowListResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class TradingFlowContract {

    public interface TradingFlowView {
        void onLoadEnded(int requestCode);
        void onTradingFlowLoaded(TradingFlowListResult data, int requestCode);
    }
}
