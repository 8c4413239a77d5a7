/*
 * Shop name entry with a tryId, declared as an RSList of its own class.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

public class ShopNameInfo extends RSList<ShopNameInfo> {

    private String shopName;
    private String tryId;

    public String getShopName() {
        return shopName;
    }

    public String getTryId() {
        return tryId;
    }
}
