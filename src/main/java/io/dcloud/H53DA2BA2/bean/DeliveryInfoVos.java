/*
 * Read-only goods line of a delivery with number, discount, name, SKU name, price and spec as
 * strings.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;
import java.util.List;

public class DeliveryInfoVos implements Serializable {

    /**
     * A list of this same type, so a line can nest spec lines. It is null when absent, which
     * recursive readers must check.
     */
    private List<DeliveryInfoVos> goodsSpecList;
    private String goodsNum;
    private String discountAmount;
    private String goodsName;
    private String goodsSkuName;
    private String goodsPrices;
    private String goodsSpec;

    public List<DeliveryInfoVos> getGoodsSpecList() {
        return goodsSpecList;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSkuName() {
        return goodsSkuName;
    }

    public String getGoodsPrices() {
        return goodsPrices;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }
}
