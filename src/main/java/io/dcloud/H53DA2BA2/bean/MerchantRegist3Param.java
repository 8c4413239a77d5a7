/*
 * Write-only request object for a shop registration step: the caller sets the user name, shop name
 * and phone, contact person and phone, business scope, address, description, business hours,
 * licence and picture values, coordinates, a remark and the shop id. No getters exist in this
 * class, so the values leave it only through whatever reads its fields directly.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class MerchantRegist3Param implements Serializable {

    /**
     * Every field is a string and stays null until its setter runs; no setter checks or trims its
     * input.
     */
    private String userName;
    private String shopName;
    private String shopTel;
    private String contactMen;
    private String contactPhone;
    private String businessScope;
    private String shopAddr;
    private String shopDesc;
    private String businessStartTime;
    private String businessEndTime;
    private String businessLicense;
    private String hygienicLicense;
    private String logoPic;
    /**
     * Longitude and latitude are set separately, so a caller must set both to give a complete
     * position.
     */
    private String longitude;
    private String latitude;
    private String doorPic;
    private String remark;
    /**
     * Shop id set by the caller; the same class thus serves for a request tied to an existing
     * shop.
     */
    private String shopId;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel;
    }

    public void setContactMen(String contactMen) {
        this.contactMen = contactMen;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setShopAddr(String shopAddr) {
        this.shopAddr = shopAddr;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setHygienicLicense(String hygienicLicense) {
        this.hygienicLicense = hygienicLicense;
    }

    public void setLogoPic(String logoPic) {
        this.logoPic = logoPic;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setDoorPic(String doorPic) {
        this.doorPic = doorPic;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
