/*
 * Wraps a list of ItemTradingFlow rows; getList returns null, not an empty list, when nothing
 * filled it.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.util.List;

public class TradingFlowListResult extends RSBase<TradingFlowListResult> {

    private List<ItemTradingFlow> list;

    public List<ItemTradingFlow> getList() {
        return list;
    }
}
