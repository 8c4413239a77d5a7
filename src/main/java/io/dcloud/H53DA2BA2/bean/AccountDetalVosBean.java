/*
 * Read-only account entry with a remark, a date, a type and three amounts. It has no setters or
 * constructor, so every field stays null unless something sets it by reflection.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class AccountDetalVosBean implements Serializable {

    private String remark;
    private String createDate;
    private String type;
    /**
     * Amounts are kept as text, not numbers, so this class does no rounding or arithmetic.
     */
    private String incomePrice;
    private String expendPrice;
    private String coverCharge;

    public String getRemark() {
        return remark;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getType() {
        return type;
    }

    public String getIncomePrice() {
        return incomePrice;
    }

    public String getExpendPrice() {
        return expendPrice;
    }

    public String getCoverCharge() {
        return coverCharge;
    }
}
