/*
 * Read-only denomination entry: id, SKU code and name, and cost and in prices. Each is a string
 * with no setter, so amounts need parsing before arithmetic.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class CouponDenominationInfo implements Serializable {

    private String id;
    private String skuCode;
    private String skuName;
    private String costPrice;
    private String inPrice;

    public String getId() {
        return id;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public String getInPrice() {
        return inPrice;
    }
}
