/*
 * Serializable record of one voucher, nesting a GoodsSku object beside its codes, creation time, a
 * unit price and several service amounts. WriteOffTheTicketResult holds a list of these.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class VoucherInformation implements Serializable {

    /**
     * A nested object, null when the field is not filled.
     */
    private GoodsSku goodsSku;
    private String showCode;
    private String createTime;
    private String realShopUnitPrice;
    private String id;
    /**
     * The service amounts and the two prices are independent strings. No method here sums them or
     * checks that totalService matches its parts, so any such rule lives with the caller.
     */
    private String serviceAmount;
    private String totalService;
    private String shopServiceAmount;
    private String userServiceAmount;
    private String skuName;
    private String couponCode;
    private String servicePrice;

    public GoodsSku getGoodsSku() {
        return goodsSku;
    }

    public String getShowCode() {
        return showCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRealShopUnitPrice() {
        return realShopUnitPrice;
    }

    public String getId() {
        return id;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public String getTotalService() {
        return totalService;
    }

    public String getShopServiceAmount() {
        return shopServiceAmount;
    }

    public String getUserServiceAmount() {
        return userServiceAmount;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getServicePrice() {
        return servicePrice;
    }
}
