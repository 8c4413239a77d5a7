/*
 * Read-only record of one achievement entry tied to an order: order code, creation and settle
 * times, state, the user's names, phone and icon, an item name and count, order prices, an
 * attainment price and picture text.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class MyAchievement implements Serializable {

    private String createTime;
    private String wxName;
    private String phone;
    private String iconUrl;
    private String state;
    /**
     * Amounts, count and times are all strings, so totals or sorting need parsing by the caller
     * first.
     */
    private String attainmentPrice;
    private String orderCode;
    private String name;
    private String num;
    private String orderPrices;
    private String pitures;
    /**
     * Settle time is separate from createTime and may be empty when the entry is not yet settled,
     * so check it before parsing.
     */
    private String settleTime;
    private String nickName;

    public String getCreateTime() {
        return createTime;
    }

    public String getWxName() {
        return wxName;
    }

    public String getPhone() {
        return phone;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getState() {
        return state;
    }

    public String getAttainmentPrice() {
        return attainmentPrice;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getOrderPrices() {
        return orderPrices;
    }

    public String getPitures() {
        return pitures;
    }

    public String getSettleTime() {
        return settleTime;
    }

    public String getNickName() {
        return nickName;
    }
}
