/*
 * Model for a shop discount rule, built on RSBase typed with itself. It carries the discount
 * value, a spending limit, a cap on the discount, flags for weekend use and time-window use, an
 * expiry date, a description text, and a list of ActTimeRules entries. Every scalar is a String,
 * so any check or calculation must parse these values first.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

import java.util.List;

public class AddShopDiscount extends RSBase<AddShopDiscount> {
    /**
     * Id of this discount record, kept apart from actId, which links the rule to an activity.
     */
    private String id;
    private String shopId;

    /**
     * The discount is stored as text; no format or range is enforced here.
     */
    private String discount;
    private String actId;
    /**
     * The limit and the cap are separate string fields, and this class checks no relation between
     * them.
     */
    private String amountLimit;
    private String maxDiscountAmount;
    /**
     * Weekend and time-window usability are string flags rather than booleans, so their allowed
     * values are set by the code that fills and reads them.
     */
    private String weekendUsable;
    private String timeUsable;
    private String expiryDate;
    private String ruleDesc;
    /**
     * Left null until set; code that reads the list must handle null as well as an empty list.
     */
    private List<ActTimeRules> actTimeRules;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getAmountLimit() {
        return amountLimit;
    }

    public void setAmountLimit(String amountLimit) {
        this.amountLimit = amountLimit;
    }

    public String getMaxDiscountAmount() {
        return maxDiscountAmount;
    }

    public void setMaxDiscountAmount(String maxDiscountAmount) {
        this.maxDiscountAmount = maxDiscountAmount;
    }

    public String getWeekendUsable() {
        return weekendUsable;
    }

    public void setWeekendUsable(String weekendUsable) {
        this.weekendUsable = weekendUsable;
    }

    public String getTimeUsable() {
        return timeUsable;
    }

    public void setTimeUsable(String timeUsable) {
        this.timeUsable = timeUsable;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public List<ActTimeRules> getActTimeRules() {
        return actTimeRules;
    }

    public void setActTimeRules(List<ActTimeRules> actTimeRules) {
        this.actTimeRules = actTimeRules;
    }
}
