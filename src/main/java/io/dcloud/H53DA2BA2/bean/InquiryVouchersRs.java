/*
 * Models one order-style record almost wholly as strings: ids and codes, counts and amounts,
 * weight, delivery and send details, status, times, pay account and type, remark and after-sale
 * status. It also holds a list of DeliveryInfoVos and a UserAddressVoBean. It extends RSBase with
 * itself as the type argument. Each accessor only reads or writes its own field, so no amount is
 * derived or checked here.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

import java.util.List;

public class InquiryVouchersRs extends RSBase<InquiryVouchersRs> {

    private String id;
    private String userId;
    private String orderCode;
    private String ticketId;
    private String ticketCode;
    private String pickupCode;
    private String orderAddressId;
    private String orderDeliveryCode;
    private String shopId;
    /**
     * Count and amounts are Strings, so any arithmetic must first parse them; a null or
     * non-numeric value fails in that parse, not in this class.
     */
    private String skuNum;
    private String skuAmount;
    private String discountAmount;
    private String goodsWeight;
    private String wrapPrice;
    private String deliveryType;
    private String status;
    private String createTime;
    private String sendType;
    private String sendTime;
    /**
     * Spelled goidCoin in the field and both accessors; renaming one without the others breaks the
     * getGoidCoin/setGoidCoin pairing.
     */
    private String goidCoin;
    private String cancelRemain;
    /**
     * Snake case, unlike the other fields; the accessors keep the underscore as getIs_used and
     * setIs_used.
     */
    private String is_used;

    /**
     * The getter returns this very list and the setter stores the given reference, so changes a
     * caller makes to the list show up in this object; it is null until set.
     */
    private List<DeliveryInfoVos> orderDeailList;

    private String afterSaleStatus;
    private String prePhone;

    /**
     * These accessors come before their field's declaration; finalShipAmount is stored apart from
     * shipAmount and nothing here derives one from the other.
     */
    public String getFinalShipAmount() {
        return finalShipAmount;
    }

    public void setFinalShipAmount(String finalShipAmount) {
        this.finalShipAmount = finalShipAmount;
    }

    private String finalShipAmount;
    private String shipAmount;//运费
    private String remark;
    private String payAct;//支付账号
    private String payType;
    /**
     * Held by reference like the list above and null until set, so reading through
     * getUserAddressVo without a null check throws NullPointerException when no address was
     * supplied.
     */
    private UserAddressVoBean userAddressVo;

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

    public List<DeliveryInfoVos> getOrderDeailList() {
        return orderDeailList;
    }

    public void setOrderDeailList(List<DeliveryInfoVos> orderDeailList) {
        this.orderDeailList = orderDeailList;
    }

    public String getAfterSaleStatus() {
        return afterSaleStatus;
    }

    public void setAfterSaleStatus(String afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public UserAddressVoBean getUserAddressVo() {
        return userAddressVo;
    }

    public void setUserAddressVo(UserAddressVoBean userAddressVo) {
        this.userAddressVo = userAddressVo;
    }

    public String getCancelRemain() {
        return cancelRemain;
    }


    public void setCancelRemain(String cancelRemain) {
        this.cancelRemain = cancelRemain;
    }


    public String getIs_used() {
        return is_used;
    }


    public void setIs_used(String is_used) {
        this.is_used = is_used;
    }
}
