/*
 * Goods category entry with a display name and a category id path, declared as an RSList
 * parameterised with its own class.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

public class MarketGoodsCategoryRs extends RSList<MarketGoodsCategoryRs> {

    private String gname;
    private String gcidPath;

    public String getGname() {
        return gname;
    }

    public String getGcidPath() {
        return gcidPath;
    }
}
