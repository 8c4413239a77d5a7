/*
 * Read-only summary of one after-sale case: the user's phone, refund code, refund amount, status
 * and creation time.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class OrderAfterSale implements Serializable {

    private String userPhone;
    private String refundCode;
    /**
     * Refund amount is text, so the caller parses it before any sum or comparison.
     */
    private String refundAmount;
    private String status;
    private String createTime;

    public String getUserPhone() {
        return userPhone;
    }

    public String getRefundCode() {
        return refundCode;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
