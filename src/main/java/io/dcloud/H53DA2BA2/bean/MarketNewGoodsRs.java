/*
 * Product (SPU) entry with its id, name and goods class, plus the SKUs that belong to it; it is
 * declared as an RSList of its own class.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;
import java.util.List;

public class MarketNewGoodsRs extends RSList<MarketNewGoodsRs> {

    /**
     * The getter hands back this list itself, not a copy, so changes made through it reach this
     * object, and a missing list stays null.
     */
    private List<MarketGoodsSkuVosRs> goodsSkuVos;
    private String spuName;
    private String spuId;
    private String goodsClassId;
    private String goodsClassName;

    public List<MarketGoodsSkuVosRs> getGoodsSkuVos() {
        return goodsSkuVos;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getGoodsClassId() {
        return goodsClassId;
    }

    public String getGoodsClassName() {
        return goodsClassName;
    }
}
