/*
 * Response model for an account-details query. It holds a count and a summed amount for each of
 * expense and income, plus a list of detail rows. It extends RSList typed with itself, so the
 * generic base refers back to this class.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

import java.util.List;

public class AccountDetailsRs extends RSList<AccountDetailsRs> {

    /**
     * Counts and sums are held as strings, so any arithmetic or comparison on them needs parsing
     * first.
     */
    private String expendCount;
    private String expendSumPrice;
    private String incomeCount;
    private String incomeSumPrice;
    private List<AccountDetalVosBean> accountDetalVos;

    public String getExpendCount() {
        return expendCount;
    }

    public void setExpendCount(String expendCount) {
        this.expendCount = expendCount;
    }

    public String getExpendSumPrice() {
        return expendSumPrice;
    }

    public void setExpendSumPrice(String expendSumPrice) {
        this.expendSumPrice = expendSumPrice;
    }

    public String getIncomeCount() {
        return incomeCount;
    }

    public void setIncomeCount(String incomeCount) {
        this.incomeCount = incomeCount;
    }

    public String getIncomeSumPrice() {
        return incomeSumPrice;
    }

    public void setIncomeSumPrice(String incomeSumPrice) {
        this.incomeSumPrice = incomeSumPrice;
    }

    public List<AccountDetalVosBean> getAccountDetalVos() {
        return accountDetalVos;
    }

    public void setAccountDetalVos(List<AccountDetalVosBean> accountDetalVos) {
        this.accountDetalVos = accountDetalVos;
    }


}
