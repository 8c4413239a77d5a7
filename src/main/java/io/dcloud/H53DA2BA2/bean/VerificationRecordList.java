/*
 * Represents one row of a verification record list, either a header row or an order row, chosen by
 * an int item type. It implements MultiItemEntity from BaseRecyclerViewAdapterHelper, whose
 * multi-type adapters read getItemType to pick a row layout, and it is Serializable. The order
 * data (times, goods name, amounts, send type) is all Strings with plain accessors and no checks.
 */
package io.dcloud.H53DA2BA2.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class VerificationRecordList implements MultiItemEntity, Serializable {
    /**
     * These two constants are the only item types the class defines, but the int constructor does
     * not check its argument against them.
     */
    public static final int TYPE_ORDER_TITLE = 1;//头部
    public static final int TPYE_ORDER = 2;//订单
    /**
     * Defaults to TPYE_ORDER (2), so new VerificationRecordList() is an order row and a header row
     * needs new VerificationRecordList(TYPE_ORDER_TITLE). There is no setter, so the type is fixed
     * once the object is built.
     */
    private int itemType = TPYE_ORDER;
    /**
     * order_time is a separate field from createTime and updateTime, so setting one does not fill
     * the others.
     */
    private String order_time;
    private String charge;
    private String createBy;
    private String createTime;
    private String discountAmount;
    private String finalShipAmount;
    private String goodsName;
    private String orderCode;
    private String orderPrice;
    private String payAct;
    private String sendType;
    /**
     * shipAmount and finalShipAmount are distinct fields with separate setters, so a caller must
     * fill each one it needs.
     */
    private String shipAmount, wrapPrice;
    private String updateTime;
    private String settlePrice;

    public VerificationRecordList() {
    }

    public VerificationRecordList(int itemType) {
        this.itemType = itemType;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getFinalShipAmount() {
        return finalShipAmount;
    }

    public void setFinalShipAmount(String finalShipAmount) {
        this.finalShipAmount = finalShipAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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
