/*
 * Holds one reconciliation row as six strings: an account amount, a creation time, and a count and
 * price for each of expend and income. Unlike most beans here it extends nothing.
 */
package io.dcloud.H53DA2BA2.bean;

public class FinancialReconciliationVos {
    /**
     * accountAmount is stored as given; it is not computed from incomePrice minus expendPrice
     * here, so a mismatch between them goes unnoticed by this class.
     */
    private String accountAmount;

    private String createTime;

    private String expendCount;

    private String expendPrice;

    private String incomeCount;

    private String incomePrice;

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExpendCount() {
        return expendCount;
    }

    public void setExpendCount(String expendCount) {
        this.expendCount = expendCount;
    }

    public String getExpendPrice() {
        return expendPrice;
    }

    public void setExpendPrice(String expendPrice) {
        this.expendPrice = expendPrice;
    }

    public String getIncomeCount() {
        return incomeCount;
    }

    public void setIncomeCount(String incomeCount) {
        this.incomeCount = incomeCount;
    }

    public String getIncomePrice() {
        return incomePrice;
    }

    public void setIncomePrice(String incomePrice) {
        this.incomePrice = incomePrice;
    }
}
