/*
 * On-sale goods entry: SKU info, picture, name, sell, agio and in prices, stock, sales, type,
 * operator id and name, id and a deleted flag. All are strings.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class GetInTheSaleInfo implements Serializable {

    private String skuInfo;
    private String picUrl;
    private String skuName;
    private String sellPrice;
    private String stockNum;
    /**
     * Prices stay strings; parse them before comparing agioPrice with sellPrice or inPrice.
     */
    private String agioPrice;
    private String skuType;
    private String opreatorId;
    private String opreatorName;
    private String inPrice;
    private String id;
    /**
     * isDeleted is the only field with a setter, so it is the one value a caller can change on an
     * entry already filled.
     */
    private String isDeleted;
    private String sellNum;

    public String getSkuInfo() {
        return skuInfo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getStockNum() {
        return stockNum;
    }

    public String getAgioPrice() {
        return agioPrice;
    }

    public String getSkuType() {
        return skuType;
    }

    public String getOpreatorId() {
        return opreatorId;
    }

    public String getOpreatorName() {
        return opreatorName;
    }

    public String getInPrice() {
        return inPrice;
    }

    public String getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getSellNum() {
        return sellNum;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }
}
