/*
 * Discount activity item holding a discount, a weekend flag, time rules, an id and an expiry. Like
 * WDCouponListRs, it is typed as RSBase of an RSNewList of itself.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import io.dcloud.H53DA2BA2.libbasic.bean.RSNewList;
import java.util.List;

public class WDDiscountPayListRs extends RSBase<RSNewList<WDDiscountPayListRs>> {

    private String discount;
    private String weekendUsable;
    /**
     * Null, not empty, when the field was not filled.
     */
    private List<ActTimeRules> actTimeRules;
    private String id;
    private String expiryDate;

    public String getDiscount() {
        return discount;
    }

    public String getWeekendUsable() {
        return weekendUsable;
    }

    public List<ActTimeRules> getActTimeRules() {
        return actTimeRules;
    }

    public String getId() {
        return id;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
