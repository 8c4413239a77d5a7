/*
 * Business statistics model built on RSBase typed with itself. Four figures come in pairs, each
 * with a "before" field: order price, turnover, real unit price and write-off total. This lets a
 * screen set the current value beside the earlier one, while allsolist has no such partner. All
 * values are strings, so any comparison, such as a rise or fall between a pair, needs numeric
 * parsing.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class BusinessData extends RSBase<BusinessData> {

    /**
     * Current order price, paired with beforeAllShopOrderPrice below.
     */
    private String allShopOrderPrice;
    /**
     * The three "before" fields line up with allShopTurnover, allRealShopUnitPrice and
     * allShopOrderPrice in turn.
     */
    private String beforeAllShopTurnover;
    private String beforeAllRealShopUnitPrice;
    private String beforeAllShopOrderPrice;
    /**
     * Partner of orderWriteOffTotal; the two are declared apart but meant to be read together.
     */
    private String beforeOrderWriteOffTotal;
    private String allShopTurnover;
    private String allRealShopUnitPrice;
    private String orderWriteOffTotal;
    /**
     * The only figure without a "before" partner, held as a string like the rest.
     */
    private String allsolist;


    /**
     * Getters and setters follow the same pairs; none of them parse, round or default the values.
     */
    public String getAllShopOrderPrice() {
        return allShopOrderPrice;
    }

    public void setAllShopOrderPrice(String allShopOrderPrice) {
        this.allShopOrderPrice = allShopOrderPrice;
    }

    public String getBeforeAllShopTurnover() {
        return beforeAllShopTurnover;
    }

    public void setBeforeAllShopTurnover(String beforeAllShopTurnover) {
        this.beforeAllShopTurnover = beforeAllShopTurnover;
    }

    public String getBeforeAllRealShopUnitPrice() {
        return beforeAllRealShopUnitPrice;
    }

    public void setBeforeAllRealShopUnitPrice(String beforeAllRealShopUnitPrice) {
        this.beforeAllRealShopUnitPrice = beforeAllRealShopUnitPrice;
    }

    public String getBeforeAllShopOrderPrice() {
        return beforeAllShopOrderPrice;
    }

    public void setBeforeAllShopOrderPrice(String beforeAllShopOrderPrice) {
        this.beforeAllShopOrderPrice = beforeAllShopOrderPrice;
    }

    public String getAllShopTurnover() {
        return allShopTurnover;
    }

    public void setAllShopTurnover(String allShopTurnover) {
        this.allShopTurnover = allShopTurnover;
    }

    public String getAllRealShopUnitPrice() {
        return allRealShopUnitPrice;
    }

    public void setAllRealShopUnitPrice(String allRealShopUnitPrice) {
        this.allRealShopUnitPrice = allRealShopUnitPrice;
    }

    public String getBeforeOrderWriteOffTotal() {
        return beforeOrderWriteOffTotal;
    }

    public void setBeforeOrderWriteOffTotal(String beforeOrderWriteOffTotal) {
        this.beforeOrderWriteOffTotal = beforeOrderWriteOffTotal;
    }

    public String getOrderWriteOffTotal() {
        return orderWriteOffTotal;
    }

    public void setOrderWriteOffTotal(String orderWriteOffTotal) {
        this.orderWriteOffTotal = orderWriteOffTotal;
    }

    public String getAllsolist() {
        return allsolist;
    }

    public void setAllsolist(String allsolist) {
        this.allsolist = allsolist;
    }

}
