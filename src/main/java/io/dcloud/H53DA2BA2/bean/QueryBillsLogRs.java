/*
 * Holds one bill log record: order, delivery and refund counts; payment, charge, packaging,
 * delivery, refund and settlement amounts; bill and settlement times; state, shop id and business
 * type. The class extends RSList typed with itself, so one type names both the record and its list
 * element. Every value, counts and money alike, is stored as a String and passed through its
 * getter and setter untouched. Nothing here parses, checks or totals the values, and each field
 * stays null until its setter is called.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

public class QueryBillsLogRs extends RSList<QueryBillsLogRs> {

    /**
     * Kept as text, like every field here, so a caller that needs a number must parse it and
     * handle null or non-numeric values itself.
     */
    private String chargeProportion;
    private String deliveryNum;
    private String payPrice;
    /**
     * ordersCount, deliveryNum and refundNum are counts typed as String, so sorting or comparing
     * them as text goes by characters, not values: "10" sorts before "9".
     */
    private String ordersCount;
    private String charge;
    private String wrapPrice;//包装费
    private String refundPrice;
    private String deliveryPrice;//配送费
    private String refundNum;
    /**
     * Stored as received; the class does not check it against payPrice, charge, refundPrice or any
     * other field.
     */
    private String settlePrice;//合计
    private String billsTime;
    private String state;
    private String shopId;
    private String businessType;
    private String settleTime;

    /**
     * discountAmount is set apart from the other amounts but is handled the same way: a plain
     * String with no default.
     */
    private String discountAmount;

    public String getBillsTime() {
        return billsTime;
    }

    public void setBillsTime(String billsTime) {
        this.billsTime = billsTime;
    }

    public String getOrdersCount() {
        return ordersCount;
    }

    public void setOrdersCount(String ordersCount) {
        this.ordersCount = ordersCount;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getChargeProportion() {
        return chargeProportion;
    }

    public void setChargeProportion(String chargeProportion) {
        this.chargeProportion = chargeProportion;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getWrapPrice() {
        return wrapPrice;
    }

    public void setWrapPrice(String wrapPrice) {
        this.wrapPrice = wrapPrice;
    }

    public String getDeliveryNum() {
        return deliveryNum;
    }

    public void setDeliveryNum(String deliveryNum) {
        this.deliveryNum = deliveryNum;
    }

    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(String deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public String getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(String refundNum) {
        this.refundNum = refundNum;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public String getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(String settlePrice) {
        this.settlePrice = settlePrice;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getSettleTime() {
        return settleTime;
    }

    public void setSettleTime(String settleTime) {
        this.settleTime = settleTime;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }
}
