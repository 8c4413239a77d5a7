/*
 * Holds the withdrawal records of the user's income as a list of MarketCashApplyVo entries, along
 * with a total amount kept as text. It extends RSList typed on itself.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

import java.util.List;

/**
 * func:我的收入提现记录
 */

public class MarketTXRecordRs extends RSList<MarketTXRecordRs> {

    /**
     * Stays null until setCashApplyVo is called; the getter returns the stored list reference
     * itself.
     */
    private List<MarketCashApplyVo> cashApplyVo;
    private String totalMoney;

    public List<MarketCashApplyVo> getCashApplyVo() {
        return cashApplyVo;
    }

    public void setCashApplyVo(List<MarketCashApplyVo> cashApplyVo) {
        this.cashApplyVo = cashApplyVo;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

}
