/*
 * Read-only order item that holds only the goods SKU name.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class OrderItemOuts implements Serializable {

    private String goodsSkuName;

    public String getGoodsSkuName() {
        return goodsSkuName;
    }
}
