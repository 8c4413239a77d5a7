/*
 * Full shop profile built on MarketStoreInfoRs, so it also carries the inherited shop id. Most
 * fields are plain strings read through getters. The one piece of logic is the automatic-order
 * setting, which is stored twice: as the raw text and as a boolean derived from it in the setter.
 * The nested bean holds the rejection picture and reason from the shop's audit log.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class MarketShopInfo extends MarketStoreInfoRs {

    private MarketShopInfo.ShopAuditLogVoBean shopAuditLogVo;
    private String isAutomaticOrder;
    private String shopAddr;
    private String shopTel;
    private String contactMen;
    private String shopStatus;
    private String businessScope;
    private String shopName;
    private String contactPhone;
    private String remark;
    private String businessStartTime;
    private String businessEndTime;
    private String businessLicense;
    private String hygienicLicense;
    private String latitude;
    private String longitude;
    private String logoPic;
    private String doorPic;
    /**
     * Derived copy of isAutomaticOrder; it starts false and changes only when setIsAutomaticOrder
     * runs, so writing the text field any other way leaves this flag out of step.
     */
    private boolean automaticOrderSate;

    /**
     * Stores the raw text and recomputes the flag in one step: "1" gives true, while "0", "", " 1"
     * or null give false, because String.equals on the constant is exact and null-safe.
     */
    public void setIsAutomaticOrder(String isAutomaticOrder) {
        this.isAutomaticOrder = isAutomaticOrder;
        this.automaticOrderSate = "1".equals(isAutomaticOrder);
    }

    public String getShopAddr() {
        return shopAddr;
    }

    public String getShopTel() {
        return shopTel;
    }

    public String getContactMen() {
        return contactMen;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getShopName() {
        return shopName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getRemark() {
        return remark;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getHygienicLicense() {
        return hygienicLicense;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLogoPic() {
        return logoPic;
    }

    public MarketShopInfo.ShopAuditLogVoBean getShopAuditLogVo() {
        return shopAuditLogVo;
    }

    public String getDoorPic() {
        return doorPic;
    }

    /**
     * Returns the boolean derived in setIsAutomaticOrder, not a fresh parse of the text field.
     */
    public boolean getAutomaticOrderSate() {
        return automaticOrderSate;
    }

    /**
     * Audit result attached to the shop, with the rejection picture and the rejection reason as
     * strings.
     */
    public static class ShopAuditLogVoBean implements Serializable {

        private String rejectPic;
        private String rejectResult;

        public String getRejectPic() {
            return rejectPic;
        }

        public String getRejectResult() {
            return rejectResult;
        }
    }
}
