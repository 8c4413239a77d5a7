/*
 * Holds a reconciliation result: an account amount, expense and income totals as Strings, and two
 * lists of FinancialReconciliationVos, accountDetalVos and financialReconciliationVos. It extends
 * RSList typed with itself. The getters return the list references they hold, so a caller's edits
 * change this object, and each list is null until it is set.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

import java.util.List;

public class ReconciliationRs extends RSList<ReconciliationRs> {

    private String accountAmounts;
    private String expendSumPrice;
    private String incomeSumPrice;
    /**
     * Both lists share one element type but are separate fields with separate accessors, so
     * setting one leaves the other untouched.
     */
    private List<FinancialReconciliationVos> accountDetalVos, financialReconciliationVos;

    public String getAccountAmounts() {
        return accountAmounts;
    }

    public void setAccountAmounts(String accountAmounts) {
        this.accountAmounts = accountAmounts;
    }

    public List<FinancialReconciliationVos> getAccountDetalVos() {
        return accountDetalVos;
    }

    public void setAccountDetalVos(List<FinancialReconciliationVos> accountDetalVos) {
        this.accountDetalVos = accountDetalVos;
    }

    public String getExpendSumPrice() {
        return expendSumPrice;
    }

    public void setExpendSumPrice(String expendSumPrice) {
        this.expendSumPrice = expendSumPrice;
    }

    public String getIncomeSumPrice() {
        return incomeSumPrice;
    }

    public void setIncomeSumPrice(String incomeSumPrice) {
        this.incomeSumPrice = incomeSumPrice;
    }

    public List<FinancialReconciliationVos> getFinancialReconciliationVos() {
        return financialReconciliationVos;
    }

    public void setFinancialReconciliationVos(List<FinancialReconciliationVos> financialReconciliationVos) {
        this.financialReconciliationVos = financialReconciliationVos;
    }

}
