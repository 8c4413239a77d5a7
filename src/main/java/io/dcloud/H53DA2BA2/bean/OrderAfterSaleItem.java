/*
 * Read-only line of an after-sale case: goods count, SKU name, spec, discount amount and SKU
 * picture, all held as strings.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class OrderAfterSaleItem implements Serializable {

    private String goodsNum;
    private String goodsSkuName;
    private String goodsSpec;
    /**
     * Discount amount is a string; the caller parses it before doing any arithmetic with it.
     */
    private String discountAmount;
    private String goodsSkuPic;

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsSkuName() {
        return goodsSkuName;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getGoodsSkuPic() {
        return goodsSkuPic;
    }
}
