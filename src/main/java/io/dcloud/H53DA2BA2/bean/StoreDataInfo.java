/*
 * Holds one shop's figures as String properties: its identity, order counts and amounts, and
 * totals for the current and an earlier period. All values are text, so callers parse them before
 * summing or comparing, and treat null as not supplied. Only the first group of fields has
 * setters.
 */
package io.dcloud.H53DA2BA2.bean;

/**
 * 店铺信息
 */
public class StoreDataInfo {
    private String id;
    private String shopName;
    /**
     * This sub-shop flag is stored as text; no allowed values are fixed here.
     */
    private String isSub;
    /**
     * Each of soAmount, solist and soWriteoffList has an all- counterpart below; this class never
     * sums, compares or derives one value from another.
     */
    private String soAmount;
    private String solist;
    private String soWriteoffList;
    private String allsolist;
    private String allsoWritelist;
    private String allsoAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getIsSub() {
        return isSub;
    }

    public void setIsSub(String isSub) {
        this.isSub = isSub;
    }

    public String getSoAmount() {
        return soAmount;
    }

    public void setSoAmount(String soAmount) {
        this.soAmount = soAmount;
    }

    public String getSolist() {
        return solist;
    }

    public void setSolist(String solist) {
        this.solist = solist;
    }

    public String getSoWriteoffList() {
        return soWriteoffList;
    }

    public void setSoWriteoffList(String soWriteoffList) {
        this.soWriteoffList = soWriteoffList;
    }

    public String getAllsolist() {
        return allsolist;
    }

    public void setAllsolist(String allsolist) {
        this.allsolist = allsolist;
    }

    public String getAllsoWritelist() {
        return allsoWritelist;
    }

    public void setAllsoWritelist(String allsoWritelist) {
        this.allsoWritelist = allsoWritelist;
    }

    public String getAllsoAmount() {
        return allsoAmount;
    }

    public void setAllsoAmount(String allsoAmount) {
        this.allsoAmount = allsoAmount;
    }

    /**
     * These seven fields have getters but no setters, and nothing in this class assigns them, so
     * through these methods alone they read as null.
     */
    private String beforeAllShopTurnover;
    private String allShopTurnover;
    private String orderWriteOffTotal;
    private String beforeOrderWriteOffTotal;
    /**
     * shopId is kept apart from id above; neither is filled from the other.
     */
    private String shopId;
    private String allOrderAmount;
    private String allOrderWriteTotle;

    public String getBeforeAllShopTurnover() {
        return beforeAllShopTurnover;
    }

    public String getAllShopTurnover() {
        return allShopTurnover;
    }

    public String getOrderWriteOffTotal() {
        return orderWriteOffTotal;
    }

    public String getBeforeOrderWriteOffTotal() {
        return beforeOrderWriteOffTotal;
    }

    public String getShopId() {
        return shopId;
    }

    public String getAllOrderAmount() {
        return allOrderAmount;
    }

    public String getAllOrderWriteTotle() {
        return allOrderWriteTotle;
    }
}
