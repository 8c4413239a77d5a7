/*
 * Read-only after-sale refund record: the refund's id and code, its order's code, the user's
 * nickname, the order and refund amounts, the update time and the status, all as strings. It has
 * no setters, so values arrive only by reflection or stay null.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class AfterSaleInfo implements Serializable {

    private String id;
    private String refundCode;
    private String userNickname;
    private String orderCode;
    private String orderAmount;
    private String refundAmount;
    private String updateTime;
    private String status;

    public String getId() {
        return id;
    }

    public String getRefundCode() {
        return refundCode;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getStatus() {
        return status;
    }
}
