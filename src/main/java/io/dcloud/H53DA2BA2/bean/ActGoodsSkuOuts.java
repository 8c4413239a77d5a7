/*
 * Read-only record for a goods SKU in an activity: stock counts, rule text, a promotion rule
 * object and a list of time rules. Every value except those two objects is a string, and nothing
 * here sets them.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;
import java.util.List;

public class ActGoodsSkuOuts implements Serializable {

    private String ruleDesc;
    private String stockNum;
    private GoodsPromotionRules goodsPromotionRules;
    private String actId;
    private String id;
    private String waringStock;
    private String autoAddStock;
    private String peopleNum;
    private String expiryDate;
    private String weekendUsable;
    private String timeUsable;
    /**
     * Holds the activity's time windows, one ActTimeRules each. It is null if never filled, so
     * check it before iterating.
     */
    private List<ActTimeRules> actTimeRules;

    public String getRuleDesc() {
        return ruleDesc;
    }

    public String getStockNum() {
        return stockNum;
    }

    public GoodsPromotionRules getGoodsPromotionRules() {
        return goodsPromotionRules;
    }

    public String getActId() {
        return actId;
    }

    public String getId() {
        return id;
    }

    public String getWaringStock() {
        return waringStock;
    }

    public String getAutoAddStock() {
        return autoAddStock;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getWeekendUsable() {
        return weekendUsable;
    }

    public String getTimeUsable() {
        return timeUsable;
    }

    public List<ActTimeRules> getActTimeRules() {
        return actTimeRules;
    }
}
