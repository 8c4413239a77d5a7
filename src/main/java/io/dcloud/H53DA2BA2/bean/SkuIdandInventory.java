/*
 * Pairs one SKU id with its inventory value, both kept as Strings. The two-argument constructor
 * takes the inventory first and the SKU id second, and because both are Strings, a call with the
 * arguments swapped still compiles.
 */
package io.dcloud.H53DA2BA2.bean;

public class SkuIdandInventory {
    private String goodsInventory;
    private String goodsSkuId;

    public SkuIdandInventory() {
    }

    public SkuIdandInventory(String goodsInventory, String goodsSkuId) {
        this.goodsInventory = goodsInventory;
        this.goodsSkuId = goodsSkuId;
    }

    public String getGoodsInventory() {
        return goodsInventory;
    }

    public void setGoodsInventory(String goodsInventory) {
        this.goodsInventory = goodsInventory;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }
}
