/*
 * Carries one recommended dish's data as plain String properties, each read and written through
 * its own getter and setter with no conversion or checks. Prices, stock, like counts and flags are
 * all text, so callers must parse them before doing arithmetic and must handle null for any field
 * that was never set. It implements Serializable but declares no serialVersionUID, so the JVM
 * computes one from the class shape; adding or removing a field changes that value.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

/**
 * 推荐菜信息
 */
public class RecomDishesInfo implements Serializable {

    private String id;                  //id
    private String skuName;             //平菜名称
    private String kuCode;              //内部编号
    private String skuType;             //平菜分类
    private String sellPrice;           //平菜售卖价格
    /**
     * Cost price is text like sellPrice, so comparing the two needs parsing first, for example new
     * BigDecimal("12.50") against new BigDecimal("18.00").
     */
    private String inPrice;             //平菜成本价
    /**
     * agioPrice and sellPrice are independent strings: nothing here derives one from the other or
     * checks that the discounted price is lower.
     */
    private String agioPrice;           //优惠后价格
    /**
     * Stock is text, so a value such as "12" must be parsed to a number, and a failed parse is the
     * caller's to handle.
     */
    private String stockNum;            //可售库存
    private String createTime;          //创建时间
    private String updateTime;          //更新时间
    private String opreatorId;          //操作人Id
    private String opreatorName;        //操作人名称
    /**
     * The deletion flag is stored as given; this class fixes no set of allowed values.
     */
    private String isDeleted;           //是否删除
    private String picUrl;              //平菜图片地址
    private String skuInfo;             //平菜简介
    /**
     * zan is a count and isZan is a flag, both text; setting one never updates the other.
     */
    private String zan;                 //平菜点赞数量
    private String isZan;               //是否点赞
    /**
     * The level is stored unconverted, and no mapping from agioLevel to agioPrice exists in this
     * class.
     */
    private String agioLevel;           //优惠等级

    public String getSkuType() {
        return skuType;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getInPrice() {
        return inPrice;
    }

    public void setInPrice(String inPrice) {
        this.inPrice = inPrice;
    }

    public String getAgioPrice() {
        return agioPrice;
    }

    public void setAgioPrice(String agioPrice) {
        this.agioPrice = agioPrice;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getOpreatorId() {
        return opreatorId;
    }

    public void setOpreatorId(String opreatorId) {
        this.opreatorId = opreatorId;
    }

    public String getOpreatorName() {
        return opreatorName;
    }

    public void setOpreatorName(String opreatorName) {
        this.opreatorName = opreatorName;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(String skuInfo) {
        this.skuInfo = skuInfo;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public String getIsZan() {
        return isZan;
    }

    public void setIsZan(String isZan) {
        this.isZan = isZan;
    }

    public String getAgioLevel() {
        return agioLevel;
    }

    public void setAgioLevel(String agioLevel) {
        this.agioLevel = agioLevel;
    }

    /**
     * The id, kuCode and skuName accessors come last although their fields are declared first;
     * their order has no effect.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKuCode() {
        return kuCode;
    }

    public void setKuCode(String kuCode) {
        this.kuCode = kuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
}
