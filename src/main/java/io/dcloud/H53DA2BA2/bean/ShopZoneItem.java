/*
 * Zone item with a name, an id and the id of its parent zone; name and id can be changed, the
 * parent zone id only read.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class ShopZoneItem implements Serializable {

    private String name;
    private String id;
    private String shopZoneId;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * Only id and name have setters, so shopZoneId keeps whatever it held before.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopZoneId() {
        return shopZoneId;
    }
}
