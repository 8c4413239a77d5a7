/*
 * Read-only coupon line giving the changer name and the goods SKU name.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class OrderCouponOut implements Serializable {

    private String changerName;
    private String goodsSkuName;

    public String getChangerName() {
        return changerName;
    }

    public String getGoodsSkuName() {
        return goodsSkuName;
    }
}
