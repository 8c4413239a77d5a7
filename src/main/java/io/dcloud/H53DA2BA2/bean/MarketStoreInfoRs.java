/*
 * Carries the shop id shared with MarketShopInfo, which extends this class; the RSBase parent is
 * parameterised with that subclass.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

/**
 * 店铺信息的公共部分；MarketShopInfo 在此之上加其余字段，二者可互相代用。
 */
public class MarketStoreInfoRs extends RSBase<MarketShopInfo> {

    private String shopId;

    public String getShopId() {
        return shopId;
    }
}
