/*
 * Read-only coupon with an id and two amounts, manAmount and jianAmount. Both are strings that
 * must be parsed for arithmetic.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class CouponInfo implements Serializable {

    private String manAmount;
    private String jianAmount;
    private String id;

    public String getManAmount() {
        return manAmount;
    }

    public String getJianAmount() {
        return jianAmount;
    }

    public String getId() {
        return id;
    }
}
