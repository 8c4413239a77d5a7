/*
 * Read-only cashier record: a name, an id and an admin flag held as a string rather than a
 * boolean.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class Administrator implements Serializable {

    private String cashierName;
    private String isAdmin;
    private String cashierId;

    public String getCashierName() {
        return cashierName;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getCashierId() {
        return cashierId;
    }
}
