/*
 * Read-only view of a user: its own id, username, the id of the shop it belongs to and an admin
 * marker.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class MarketUserInfo implements Serializable {

    private String shopId;
    private String id;
    private String username;
    /**
     * The admin marker is a string, not a boolean, so callers must compare its text to decide.
     */
    private String isAdmin;

    public String getShopId() {
        return shopId;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getIsAdmin() {
        return isAdmin;
    }
}
