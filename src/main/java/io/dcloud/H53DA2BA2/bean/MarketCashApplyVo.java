/*
 * Read-only record of one cash application: when it was created and last updated, the amount, its
 * status and the account number.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class MarketCashApplyVo implements Serializable {

    /**
     * Every value here is text, including the amount and both times, so any sum, comparison or
     * date handling needs parsing by the caller.
     */
    private String createTime;
    private String cashAmount;
    private String applyStatus;
    private String updateTime;
    private String accountNo;

    public String getCreateTime() {
        return createTime;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getAccountNo() {
        return accountNo;
    }
}
