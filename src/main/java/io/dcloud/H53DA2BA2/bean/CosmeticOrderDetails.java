/*
 * Models the detail of one order: identifiers, pickup and delivery codes, send and delivery type
 * fields, a set of amount fields, status values, and the list of CoseticOrderDeailList lines that
 * belong to it. It extends RSBase typed with itself. All scalar fields are Strings with plain
 * accessors, so amounts, counts and flags are neither parsed nor cross-checked; for example
 * finalShipAmount is stored on its own and is not computed from shipAmount or discountAmount here.
 * Fields declared further down sit next to their accessors; declaration order has no effect in
 * Java.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

import java.util.List;

public class CosmeticOrderDetails extends RSBase<CosmeticOrderDetails> {
    /**
     * id, orderCode, ticketId, ticketCode and pickupCode are independent strings; setting one
     * never updates another.
     */
    private String id;
    private String userId;
    private String orderCode;
    private String ticketId;
    private String ticketCode;
    private String pickupCode;
    private String orderAddressId;
    private String orderDeliveryCode;
    private String shopId;
    private String sendType;
    private String sendTime;

    /**
     * Weight, amounts and counts below are text; a null or empty value makes Integer.parseInt or
     * new BigDecimal throw, so check before converting.
     */
    private String goodsWeight;

    private String skuAmount;

    private String discountAmount;

    private String balanceDeduction;

    /**
     * wxPay and balanceDeduction are separate amounts; their sum is not checked against skuAmount
     * or any total here.
     */
    private String wxPay;

    private String wrapPrice;

    private String shipAmount;

    private String finalShipAmount;

    private String deliveryType;

    private String prePhone;

    private String payAct;

    private String skuNum;

    private String createTime;

    /**
     * status is a String, so checks against a status value must use equals; == compares references
     * and can be false for equal text.
     */
    private String status;

    /**
     * goidCoin is kept as text like the other amounts; nothing in this class adds it to or
     * subtracts it from any other amount.
     */
    private String goidCoin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public String getOrderAddressId() {
        return orderAddressId;
    }

    public void setOrderAddressId(String orderAddressId) {
        this.orderAddressId = orderAddressId;
    }

    public String getOrderDeliveryCode() {
        return orderDeliveryCode;
    }

    public void setOrderDeliveryCode(String orderDeliveryCode) {
        this.orderDeliveryCode = orderDeliveryCode;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getSkuAmount() {
        return skuAmount;
    }

    public void setSkuAmount(String skuAmount) {
        this.skuAmount = skuAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getBalanceDeduction() {
        return balanceDeduction;
    }

    public void setBalanceDeduction(String balanceDeduction) {
        this.balanceDeduction = balanceDeduction;
    }

    public String getWxPay() {
        return wxPay;
    }

    public void setWxPay(String wxPay) {
        this.wxPay = wxPay;
    }

    public String getWrapPrice() {
        return wrapPrice;
    }

    public void setWrapPrice(String wrapPrice) {
        this.wrapPrice = wrapPrice;
    }

    public String getShipAmount() {
        return shipAmount;
    }

    public void setShipAmount(String shipAmount) {
        this.shipAmount = shipAmount;
    }

    public String getFinalShipAmount() {
        return finalShipAmount;
    }

    public void setFinalShipAmount(String finalShipAmount) {
        this.finalShipAmount = finalShipAmount;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getPrePhone() {
        return prePhone;
    }

    public void setPrePhone(String prePhone) {
        this.prePhone = prePhone;
    }

    public String getPayAct() {
        return payAct;
    }

    public void setPayAct(String payAct) {
        this.payAct = payAct;
    }

    public String getSkuNum() {
        return skuNum;
    }

    public void setSkuNum(String skuNum) {
        this.skuNum = skuNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGoidCoin() {
        return goidCoin;
    }

    public void setGoidCoin(String goidCoin) {
        this.goidCoin = goidCoin;
    }
    /**
     * Null until setOrderDeailList runs; the getter returns the stored list, not a copy, so edits
     * through it change this order's lines. Each element is a CoseticOrderDeailList holding one
     * line's goods, quantity and price text.
     */
    private List<CoseticOrderDeailList> orderDeailList;

    public List<CoseticOrderDeailList> getOrderDeailList() {
        return orderDeailList;
    }

    public void setOrderDeailList(List<CoseticOrderDeailList> orderDeailList) {
        this.orderDeailList = orderDeailList;
    }
    private String afterSaleType;

    public String getAfterSaleType() {
        return afterSaleType;
    }

    public void setAfterSaleType(String afterSaleType) {
        this.afterSaleType = afterSaleType;
    }
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    /**
     * payType, deliveryType and sendType are separate strings; none is derived from another here.
     */
    private String payType;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    private String cancelRemain;

    public String getCancelRemain() {
        return cancelRemain;
    }

    public void setCancelRemain(String cancelRemain) {
        this.cancelRemain = cancelRemain;
    }

    /**
     * is_used is text rather than a boolean, so a test must compare its string value; an unset
     * value stays null rather than defaulting to false.
     */
    private String is_used;

    public String getIs_used() {
        return is_used;
    }

    public void setIs_used(String is_used) {
        this.is_used = is_used;
    }

    /**
     * updateTime and createTime are both raw strings with no ordering enforced between them.
     */
    private String updateTime;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
