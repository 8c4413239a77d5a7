/*
 * Holds one order line as string fields: order id and code, brand, category, SPU and SKU ids,
 * shop, spec, SKU name and picture, quantity, sell price, activity id, delivery quantity, line
 * prices, discount amount and goods name. There is no base class, constructor logic or derived
 * value; each getter returns exactly what its setter stored, and every field is null until set.
 */
package io.dcloud.H53DA2BA2.bean;

/**
 * 订单详情
 */

public class OrderDeailList {

    /**
     * id is kept apart from orderId and orderCode; nothing in the class links the three.
     */
    private String id;
    private String orderId;
    private String orderCode;
    private String brandId;
    private String categoryId;
    private String goodsSpuId;
    private String goodsSkuId;
    private String shopId;
    private String goodsSpec;
    private String goodsSkuName;
    private String goodsSkuPic;
    /**
     * goodsNum, deliveryNum and the price and discount fields are text, so arithmetic on them
     * requires parsing. The class does not relate them, for example quantity times sell price is
     * never checked against goodsPrices.
     */
    private String goodsNum;
    private String goodsSellPrice;
    private String actId;
    private String deliveryNum;
    private String goodsPrices;
    /**
     * Spelled discountAmou, and the accessors use the same spelling.
     */
    private String discountAmou;
    private String goodsName;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getGoodsSpuId() {
        return goodsSpuId;
    }

    public void setGoodsSpuId(String goodsSpuId) {
        this.goodsSpuId = goodsSpuId;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsSkuName() {
        return goodsSkuName;
    }

    public void setGoodsSkuName(String goodsSkuName) {
        this.goodsSkuName = goodsSkuName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSkuPic() {
        return goodsSkuPic;
    }

    public void setGoodsSkuPic(String goodsSkuPic) {
        this.goodsSkuPic = goodsSkuPic;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsSellPrice() {
        return goodsSellPrice;
    }

    public void setGoodsSellPrice(String goodsSellPrice) {
        this.goodsSellPrice = goodsSellPrice;
    }

    public String getDeliveryNum() {
        return deliveryNum;
    }

    public void setDeliveryNum(String deliveryNum) {
        this.deliveryNum = deliveryNum;
    }

    public String getGoodsPrices() {
        return goodsPrices;
    }

    public void setGoodsPrices(String goodsPrices) {
        this.goodsPrices = goodsPrices;
    }

    public String getDiscountAmou() {
        return discountAmou;
    }

    public void setDiscountAmou(String discountAmou) {
        this.discountAmou = discountAmou;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }
}
