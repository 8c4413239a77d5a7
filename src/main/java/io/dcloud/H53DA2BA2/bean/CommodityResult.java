/*
 * One page of goods: a list of CommodityInfo plus a total kept as a string, both read-only.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.util.List;

public class CommodityResult extends RSBase<CommodityResult> {

    private List<CommodityInfo> list;
    private String total;

    public List<CommodityInfo> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }
}
