/*
 * Region entry with a name, an id and its zone items, declared as an RSList of its own class.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;
import java.util.List;

public class ShopZoomResult extends RSList<ShopZoomResult> {

    /**
     * Zone items as ShopZoneItem objects; the getter returns this list itself, so a missing list
     * stays null.
     */
    private List<ShopZoneItem> shopZoneItem;
    private String regionName;
    private String id;

    public List<ShopZoneItem> getShopZoneItem() {
        return shopZoneItem;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getId() {
        return id;
    }
}
