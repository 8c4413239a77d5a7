/*
 * Holds one coupon-linked goods record: order and goods identifiers, SKU name, picture and unit,
 * several quantities and prices, user and changer names, a set of service and coupon amounts,
 * display codes, and one nested OrderCouponOut. It extends RSBase typed with itself. Every value
 * except the nested object is a String with a plain getter and setter, so nothing is parsed,
 * validated or computed, and each price variant is stored exactly as set.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class CouponItemOuts extends RSBase<CouponItemOuts> {
    private String id;

    private String orderId;

    private String orderCode;

    private String goodsSpuId;

    private String goodsSkuId;

    private String shopId;

    private String goodsSkuName;

    private String goodsSkuPic;

    private String unit;

    /**
     * miniNum, goodsNum and giftNum are three separate text quantities; no total or minimum check
     * is applied between them here.
     */
    private String miniNum;

    private String goodsNum;

    private String giftNum;

    /**
     * goodsPrice and packingPrice stay text; new BigDecimal keeps decimals exact when converting,
     * but throws NullPointerException on null and NumberFormatException on an empty string.
     */
    private String goodsPrice;

    private String packingPrice;

    private String userName;

    /**
     * createTime is a raw string; sorting records by it with String.compareTo is only
     * chronological if every value uses the same fixed-width format.
     */
    private String createTime;

    private String orderCouponCode;

    private String changerName;

    /**
     * serviceAmount, shopServiceAmount and userServiceAmount are stored independently; this class
     * never checks that the shop and user parts add up to the total.
     */
    private String serviceAmount;

    private String couponAmount;

    private String shopServiceAmount;

    private String userServiceAmount;

    /**
     * realUnitPrice and realShopUnitPrice are set apart from goodsPrice; neither is derived from
     * it or from couponAmount here.
     */
    private String realUnitPrice;

    private String realShopUnitPrice;

    public String getUserServiceAmount() {
        return userServiceAmount;
    }

    public void setUserServiceAmount(String userServiceAmount) {
        this.userServiceAmount = userServiceAmount;
    }

    public String getRealShopUnitPrice() {
        return realShopUnitPrice;
    }

    public void setRealShopUnitPrice(String realShopUnitPrice) {
        this.realShopUnitPrice = realShopUnitPrice;
    }

    public String getRealUnitPrice() {
        return realUnitPrice;
    }

    public void setRealUnitPrice(String realUnitPrice) {
        this.realUnitPrice = realUnitPrice;
    }

    public String getShopServiceAmount() {
        return shopServiceAmount;
    }

    public void setShopServiceAmount(String shopServiceAmount) {
        this.shopServiceAmount = shopServiceAmount;
    }

    /**
     * showCode is held apart from orderCouponCode, so updating one leaves the other unchanged.
     */
    private String showCode;

    public String getShowCode() {
        return showCode;
    }

    public void setShowCode(String showCode) {
        this.showCode = showCode;
    }

    /**
     * Null until setOrderCouponOut runs; the getter returns the same object that was set, so
     * changes to it are seen by every holder of this record.
     */
    private OrderCouponOut orderCouponOut;

    public OrderCouponOut getOrderCouponOut() {
        return orderCouponOut;
    }

    public void setOrderCouponOut(OrderCouponOut orderCouponOut) {
        this.orderCouponOut = orderCouponOut;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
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

    public String getGoodsSkuName() {
        return goodsSkuName;
    }

    public void setGoodsSkuName(String goodsSkuName) {
        this.goodsSkuName = goodsSkuName;
    }

    public String getGoodsSkuPic() {
        return goodsSkuPic;
    }

    public void setGoodsSkuPic(String goodsSkuPic) {
        this.goodsSkuPic = goodsSkuPic;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMiniNum() {
        return miniNum;
    }

    public void setMiniNum(String miniNum) {
        this.miniNum = miniNum;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getPackingPrice() {
        return packingPrice;
    }

    public void setPackingPrice(String packingPrice) {
        this.packingPrice = packingPrice;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderCouponCode() {
        return orderCouponCode;
    }

    public void setOrderCouponCode(String orderCouponCode) {
        this.orderCouponCode = orderCouponCode;
    }

    /**
     * changerName and userName are independent strings; either reads as null when never set.
     */
    public String getChangerName() {
        return changerName;
    }

    public void setChangerName(String changerName) {
        this.changerName = changerName;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
