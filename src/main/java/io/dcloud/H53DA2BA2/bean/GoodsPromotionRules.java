/*
 * Carries one promotion rule as strings: a type, a description, an id, the amounts named
 * manAmount, jianAmount and actAmount. It implements Serializable and every field is a String;
 * nothing here computes, compares or checks the amounts, so any parsing happens in the code that
 * reads them.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class GoodsPromotionRules implements Serializable {

    private String ruleType;
    private String ruleDesc;
    private String manAmount;
    private String jianAmount;
    private String id;

    public String getManAmount() {
        return manAmount;
    }

    public void setManAmount(String manAmount) {
        this.manAmount = manAmount;
    }

    public String getJianAmount() {
        return jianAmount;
    }

    public void setJianAmount(String jianAmount) {
        this.jianAmount = jianAmount;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public String getActAmount() {
        return actAmount;
    }

    public void setActAmount(String actAmount) {
        this.actAmount = actAmount;
    }

    /**
     * Declared after its accessors; where a field sits in the class does not change how its getter
     * and setter read or write it.
     */
    private String actAmount;


}
