package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

/**
 * Read-only rule settings tied to refId: store and count limits, discounts, minimum prices and
 * service amounts. Every one is a string without a setter.
 */
public class GoodsRulesConfig implements Serializable {

    private String refId;
    /**
     * The kj limits come in max and min pairs; since both bounds are strings, a range check must
     * parse each one first.
     */
    private String kjMaxStore;
    private String kjMinStore;
    private String minStore;
    private String msMinStore;
    private String kjMaxNum;
    private String kjMinNum;
    /**
     * singleDiscount and discount are both kept as strings; nothing here says how they combine.
     */
    private String singleDiscount;
    private String discount;
    private String minMarketPrice;
    private String kjMinPrice;
    /**
     * Shop and user service amounts and the kj service rules are passed through unparsed.
     */
    private String shopServiceAmount;
    private String userServiceAmount;
    private String kjServiceAmountRules;

    public String getRefId() {
        return refId;
    }

    public String getKjMaxStore() {
        return kjMaxStore;
    }

    public String getKjMinStore() {
        return kjMinStore;
    }

    public String getMinStore() {
        return minStore;
    }

    public String getMsMinStore() {
        return msMinStore;
    }

    public String getKjMaxNum() {
        return kjMaxNum;
    }

    public String getKjMinNum() {
        return kjMinNum;
    }

    public String getSingleDiscount() {
        return singleDiscount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getMinMarketPrice() {
        return minMarketPrice;
    }

    public String getKjMinPrice() {
        return kjMinPrice;
    }

    public String getShopServiceAmount() {
        return shopServiceAmount;
    }

    public String getUserServiceAmount() {
        return userServiceAmount;
    }

    public String getKjServiceAmountRules() {
        return kjServiceAmountRules;
    }
}
