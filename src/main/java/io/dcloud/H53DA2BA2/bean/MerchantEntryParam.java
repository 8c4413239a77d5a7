/*
 * Request object for a merchant entry form. The caller fills it through the setters: contact name
 * and mobile, shop name, address, city, categories, opening hours, extra services, coordinates and
 * several picture values. Most fields can also be read back, but smallLogoPic, userId and shopCate
 * have setters and no getters in this class.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class MerchantEntryParam implements Serializable {

    /**
     * All fields are strings, including coordinates and hours, so the caller formats each value
     * before setting it and no check is made here.
     */
    private String userName;
    private String mobile;
    private String shopName;
    private String address;
    private String businessCate;
    private String licensePic;
    private String healthPic;
    private String doorPic;
    private String logoPic;
    private String shopHours;
    private String otherService;
    /**
     * Location as two strings; nothing here says which axis is latitude, so callers must pair them
     * the same way they were read.
     */
    private String locationX;
    private String locationY;
    private String city;
    /**
     * These three values are set but never read back through this class; the getter list stops at
     * getCity.
     */
    private String smallLogoPic;
    private String userId;
    private String shopCate;

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShopName() {
        return shopName;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessCate() {
        return businessCate;
    }

    public String getLicensePic() {
        return licensePic;
    }

    public String getHealthPic() {
        return healthPic;
    }

    public String getDoorPic() {
        return doorPic;
    }

    public String getLogoPic() {
        return logoPic;
    }

    public String getShopHours() {
        return shopHours;
    }

    public String getOtherService() {
        return otherService;
    }

    public String getLocationX() {
        return locationX;
    }

    public String getLocationY() {
        return locationY;
    }

    public String getCity() {
        return city;
    }

    /**
     * Every setter stores its argument as given, so null or empty input is kept and passed on
     * unchanged.
     */
    public void setSmallLogoPic(String smallLogoPic) {
        this.smallLogoPic = smallLogoPic;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setShopCate(String shopCate) {
        this.shopCate = shopCate;
    }

    public void setLicensePic(String licensePic) {
        this.licensePic = licensePic;
    }

    public void setHealthPic(String healthPic) {
        this.healthPic = healthPic;
    }

    public void setDoorPic(String doorPic) {
        this.doorPic = doorPic;
    }

    public void setLogoPic(String logoPic) {
        this.logoPic = logoPic;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setOtherService(String otherService) {
        this.otherService = otherService;
    }

    public void setLocationX(String locationX) {
        this.locationX = locationX;
    }

    public void setLocationY(String locationY) {
        this.locationY = locationY;
    }

    public void setShopHours(String shopHours) {
        this.shopHours = shopHours;
    }

    public void setBusinessCate(String businessCate) {
        this.businessCate = businessCate;
    }
}
