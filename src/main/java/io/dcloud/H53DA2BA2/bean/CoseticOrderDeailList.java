/*
 * Holds one line of an order as text fields: identifiers tying it to an order, shop, brand,
 * category and goods SPU/SKU, the goods' names, picture and spec, quantities, prices, discount and
 * two timestamps. Every field is a String with a plain getter and setter, so no value is parsed,
 * checked or derived here; a field left unset reads as null.
 */
package io.dcloud.H53DA2BA2.bean;

public class CoseticOrderDeailList {
    /**
     * The line id is stored apart from orderId and orderCode; nothing here keeps these three
     * consistent with one another.
     */
    private String id;

    private String actId;

    private String orderId;

    private String orderCode;

    private String shopId;

    private String goodsSpec;

    private String brandId;

    private String categoryId;

    private String goodsSpuId;

    private String goodsSkuId;

    private String goodsSkuName;

    private String goodsName;

    private String goodsSkuPic;

    /**
     * Quantities arrive as text; Integer.parseInt on a null or blank value throws
     * NumberFormatException, so check before parsing.
     */
    private String goodsNum;

    /**
     * Prices and amounts are text as well; converting them with BigDecimal keeps decimals exact,
     * so "19.90" stays 19.90 rather than a binary double approximation.
     */
    private String goodsSellPrice;

    private String deliveryNum;

    private String goodsPrices;

    private String discountAmount;

    /**
     * Both times are kept as the raw strings set on them; a String compare only orders them
     * correctly when every value shares one fixed-width format, otherwise they must be parsed
     * first.
     */
    private String createTime;

    private String sendTime;

    /**
     * Accessors store and return the reference given, with no trimming or validation.
     */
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

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
