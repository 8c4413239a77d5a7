/*
 * Read-only zone item with just a name and an id.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class ShopZoneItemResult implements Serializable {

    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
