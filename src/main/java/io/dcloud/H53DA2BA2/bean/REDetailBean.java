/*
 * Entry with a commission type, amount, creation time, order code and name, declared as an RSList
 * of its own class.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

public class REDetailBean extends RSList<REDetailBean> {

    /**
     * Commission type and amount are strings; the caller compares or parses them.
     */
    private String commissionType;
    private String amount;
    private String createTime;
    private String orderCode;
    private String name;

    public String getCommissionType() {
        return commissionType;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getName() {
        return name;
    }
}
