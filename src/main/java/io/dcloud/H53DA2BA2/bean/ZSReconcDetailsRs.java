/*
 * Holds one reconciliation detail record: order code and count; price, payment, charge, discount,
 * shipping, packaging and settlement amounts; goods and SKU names; send type, creator and times.
 * It extends RSList typed with itself. Every value is a String passed through a plain getter and
 * setter, so nothing here parses amounts, and each field is null until it is set.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

public class ZSReconcDetailsRs extends RSList<ZSReconcDetailsRs> {

    /**
     * Named createTimes, in the plural, unlike updateTime, so its accessors are getCreateTimes and
     * setCreateTimes.
     */
    private String createTimes;
    private String goodsName;
    private String createBy;
    private String sendType;
    private String discountAmount;
    private String orderPrice;
    private String orderCode;
    /**
     * payAct is stored as received, with no conversion or check.
     */
    private String payAct;
    private String charge;
    private String shipAmount;
    private String wrapPrice;
    private String updateTime;
    /**
     * settlePrice and totalSettlePrice are independent fields. The class neither computes the
     * total from row values nor checks one against the other.
     */
    private String settlePrice;
    private String goodsSkuName;
    /**
     * orderNum is a String kept apart from orderCode, so any numeric use needs parsing by the
     * caller.
     */
    private String orderNum;
    private String totalSettlePrice;
    public String getGoodsSkuName() {
        return goodsSkuName;
    }

    public void setGoodsSkuName(String goodsSkuName) {
        this.goodsSkuName = goodsSkuName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getTotalSettlePrice() {
        return totalSettlePrice;
    }

    public void setTotalSettlePrice(String totalSettlePrice) {
        this.totalSettlePrice = totalSettlePrice;
    }

    public String getCreateTimes() {
        return createTimes;
    }

    public void setCreateTimes(String createTimes) {
        this.createTimes = createTimes;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getPayAct() {
        return payAct;
    }

    public void setPayAct(String payAct) {
        this.payAct = payAct;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getShipAmount() {
        return shipAmount;
    }

    public void setShipAmount(String shipAmount) {
        this.shipAmount = shipAmount;
    }

    public String getWrapPrice() {
        return wrapPrice;
    }

    public void setWrapPrice(String wrapPrice) {
        this.wrapPrice = wrapPrice;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(String settlePrice) {
        this.settlePrice = settlePrice;
    }
}
