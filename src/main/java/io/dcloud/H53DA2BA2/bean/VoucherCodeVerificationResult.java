/*
 * Result of checking a voucher code: the coupon's ids, codes, SKU names, shop and user, its
 * amount, and its used and deleted markers, all read-only strings.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class VoucherCodeVerificationResult extends RSBase<VoucherCodeVerificationResult> {

    private String id;
    private String userName;
    /**
     * showCode and couponCode are separate fields, and nothing here links one to the other or
     * derives one from the other.
     */
    private String showCode;
    private String goodsSkuName;
    private String skuName;
    private String shopId;
    /**
     * isUsed and isDeleted are strings, not booleans, so a check must compare text and treat null
     * as its own case.
     */
    private String isUsed;
    private String isDeleted;
    private String soId;
    private String couponCode;
    private String skuId;
    private String couponAmount;
    private String userId;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getShowCode() {
        return showCode;
    }

    public String getGoodsSkuName() {
        return goodsSkuName;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getShopId() {
        return shopId;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getSoId() {
        return soId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getUserId() {
        return userId;
    }
}
