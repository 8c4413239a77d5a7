/*
 * Shop information object, declared as an RSBase of its own class. It holds the shop's names,
 * contacts, address, city, hours, services, location, pictures, categories and zone item. Every
 * field has a getter and none has a setter, so the class is read-only from outside.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.util.List;

public class ShopInfoResult extends RSBase<ShopInfoResult> {

    /**
     * Zone item kept both as a nested object and as a separate id string; the class does not keep
     * the two in step.
     */
    private ShopZoneItemResult shopZoneItem;
    private String typeName;
    private String shopZoneItemId;
    private String address;
    private String mobile;
    private String phone;
    private String indexUrl;
    private String logoUrl;
    private String shopInfo;
    /**
     * Location as two strings, with no axis given; callers must pair them the same way.
     */
    private String locationX;
    private String locationY;
    private String shopCate;
    private String city;
    private String shopHours;
    private String otherService;
    /**
     * isSub is a string flag, compared by text, not a boolean.
     */
    private String isSub;
    private String shopName;
    /**
     * Shop categories as BusinessCategoryListResult items; the getter returns this list itself,
     * and a missing list stays null.
     */
    private List<BusinessCategoryListResult> shopCategories;
    private String smallLogoUrl;
    private String shopCode;
    private String id;
    /**
     * popNum is kept as a string, so the caller parses it before any count or comparison.
     */
    private String popNum;
    private String businessCate;

    public String getTypeName() {
        return typeName;
    }

    public ShopZoneItemResult getShopZoneItem() {
        return shopZoneItem;
    }

    public String getShopZoneItemId() {
        return shopZoneItemId;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getShopInfo() {
        return shopInfo;
    }

    public String getLocationX() {
        return locationX;
    }

    public String getLocationY() {
        return locationY;
    }

    public String getShopCate() {
        return shopCate;
    }

    public String getCity() {
        return city;
    }

    public String getShopHours() {
        return shopHours;
    }

    public String getOtherService() {
        return otherService;
    }

    public String getIsSub() {
        return isSub;
    }

    public String getShopName() {
        return shopName;
    }

    public List<BusinessCategoryListResult> getShopCategories() {
        return shopCategories;
    }

    public String getSmallLogoUrl() {
        return smallLogoUrl;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getId() {
        return id;
    }

    public String getPopNum() {
        return popNum;
    }

    public String getBusinessCate() {
        return businessCate;
    }
}
