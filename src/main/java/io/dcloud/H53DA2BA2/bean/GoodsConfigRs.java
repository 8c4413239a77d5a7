/*
 * Adds a data field holding an RSNewList of GoodsRulesConfig to what Base supplies, with a plain
 * getter and setter.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.RSNewList;

public class GoodsConfigRs extends Base{

    private RSNewList<GoodsRulesConfig> data;

    public RSNewList<GoodsRulesConfig> getData() {
        return data;
    }

    public void setData(RSNewList<GoodsRulesConfig> data) {
        this.data = data;
    }

}
