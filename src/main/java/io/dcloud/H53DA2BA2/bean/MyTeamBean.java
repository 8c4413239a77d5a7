/*
 * Team member entry with name, phone, registration time, amount, order count, a VIP marker and a
 * head portrait value, declared as an RSList of its own class.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

public class MyTeamBean extends RSList<MyTeamBean> {

    private String name;
    private String wxPhone;
    private String registerTime;
    /**
     * Amount and order count are strings, not numbers, so the caller parses them before any
     * arithmetic.
     */
    private String amount;
    private String orderCount;
    private String isVip;
    private String headPortrait;

    public String getName() {
        return name;
    }

    public String getWxPhone() {
        return wxPhone;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }
}
