/*
 * Holds one order's details in mostly string fields: codes, times, status, amounts, cancel data,
 * courier and contact data, nested lists and a UserAddressVoBean address. It extends RSList with
 * itself as the element type, so the same class serves both as a list response and as each of its
 * rows. Every field has a getter and none has a setter, so values come only from outside filling.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;
import java.util.List;

public class SupermarketOrderRs extends RSList<SupermarketOrderRs> {

    private String id;
    private String orderDeliveryCode;
    private String deliveryCode;
    private String sendTime;
    private String status;
    /**
     * Amounts are kept as strings, so any sum or comparison needs parsing first, and parsing
     * throws on null or non-numeric text.
     */
    private String discountAmount;
    private String shipAmount;
    private String payAct;
    private String createTime;
    private String orderCode;
    /**
     * Both lists and the address object stay null, not empty, when never filled, so check them
     * before iterating.
     */
    private List<DeliveryInfoVos> deliveryInfoVos;
    private String totalNum;
    /**
     * Rows of SupermarketOrderList, a separate class from this one's own RSList element type.
     */
    private List<SupermarketOrderList> list;
    private String cancelType;
    private String updateTime;
    private String cancelReason;
    private String deliveryMan;
    private String mobile;
    private UserAddressVoBean userAddressVo;
    private String remark;
    private String wrapPrice;
    private String finalShipAmount;
    private String sendType;
    private String callStatus;
    private String prePhone;

    public String getId() {
        return id;
    }

    public String getOrderDeliveryCode() {
        return orderDeliveryCode;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getStatus() {
        return status;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getShipAmount() {
        return shipAmount;
    }

    public String getPayAct() {
        return payAct;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public List<DeliveryInfoVos> getDeliveryInfoVos() {
        return deliveryInfoVos;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public List<SupermarketOrderList> getList() {
        return list;
    }

    public String getCancelType() {
        return cancelType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getDeliveryMan() {
        return deliveryMan;
    }

    public String getMobile() {
        return mobile;
    }

    public UserAddressVoBean getUserAddressVo() {
        return userAddressVo;
    }

    public String getRemark() {
        return remark;
    }

    public String getWrapPrice() {
        return wrapPrice;
    }

    public String getFinalShipAmount() {
        return finalShipAmount;
    }

    public String getSendType() {
        return sendType;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public String getPrePhone() {
        return prePhone;
    }
}
