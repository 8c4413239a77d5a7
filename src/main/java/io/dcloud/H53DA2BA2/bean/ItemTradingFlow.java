/*
 * Read-only trading flow entry: time, amount, operation type, order coupon code and remark, all
 * strings. operateType is passed through as received, with no mapping done here.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class ItemTradingFlow implements Serializable {

    private String createTime;
    private String operateAmount;
    private String operateType;
    private String orderCouponCode;
    private String remark;

    public String getCreateTime() {
        return createTime;
    }

    public String getOperateAmount() {
        return operateAmount;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getOrderCouponCode() {
        return orderCouponCode;
    }

    public String getRemark() {
        return remark;
    }
}
