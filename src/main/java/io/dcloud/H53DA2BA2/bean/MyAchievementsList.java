/*
 * Holds an achievement summary: balance-payment and WeChat-payment totals, an overall count and an
 * overall amount, all as strings, plus a list of MyAchievement entries. It extends RSList typed on
 * itself.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

import java.util.List;

public class MyAchievementsList extends RSList<MyAchievementsList> {
    //余额支付总金额
    private String balanceDeductionSum;
    //微信支付总金额
    private String wxPaySum;
    /**
     * allNum and allPrices are text; nothing here checks that they agree with the entries in list.
     */
    private String allNum;
    private String allPrices;
    /**
     * Null until setList is called; getList returns the stored reference itself.
     */
    private List<MyAchievement> list;

    public String getAllNum() {
        return allNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    public String getAllPrices() {
        return allPrices;
    }

    public void setAllPrices(String allPrices) {
        this.allPrices = allPrices;
    }

    public List<MyAchievement> getList() {
        return list;
    }

    public void setList(List<MyAchievement> list) {
        this.list = list;
    }

    public String getWxPaySum() {
        return wxPaySum;
    }

    public void setWxPaySum(String wxPaySum) {
        this.wxPaySum = wxPaySum;
    }

    public String getBalanceDeductionSum() {
        return balanceDeductionSum;
    }

    public void setBalanceDeductionSum(String balanceDeductionSum) {
        this.balanceDeductionSum = balanceDeductionSum;
    }
}
