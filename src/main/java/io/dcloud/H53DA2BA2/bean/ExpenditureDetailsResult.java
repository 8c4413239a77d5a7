/*
 * Read-only expenditure detail: changer name, coupon amount, shop and user service amounts, real
 * shop unit price, real unit price, creation time and shown code.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class ExpenditureDetailsResult extends RSBase<ExpenditureDetailsResult> {

    private String changerName;
    /**
     * Amounts and prices are all strings, so any total must be computed only after parsing each
     * value.
     */
    private String couponAmount;
    private String shopServiceAmount;
    private String userServiceAmount;
    private String realShopUnitPrice;
    private String realUnitPrice;
    private String createTime;
    private String showCode;

    public String getChangerName() {
        return changerName;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getShopServiceAmount() {
        return shopServiceAmount;
    }

    public String getUserServiceAmount() {
        return userServiceAmount;
    }

    public String getRealShopUnitPrice() {
        return realShopUnitPrice;
    }

    public String getRealUnitPrice() {
        return realUnitPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getShowCode() {
        return showCode;
    }
}
