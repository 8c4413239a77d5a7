/*
 * Holds one goods specification as plain string fields: spec id and name, state, barcode, unit,
 * inventory, price, weight, preferential price, a preferential-price flag and a replenishment
 * flag. Unlike the search bean, it has no base class, no derived values and no equality logic.
 */
package io.dcloud.H53DA2BA2.bean;

/**
 * Func:
 * 规格
 */

public class MarketSpecifications {
    /**
     * Every field is a String, including inventory, price, weight and the two flags, so callers
     * must parse or compare the text themselves.
     */
    private String specId;
    private String automaticReplenishment;
    private String goodsState;

    public String getGsCode() {
        return gsCode;
    }

    public void setGsCode(String gsCode) {
        this.gsCode = gsCode;
    }

    private String gsCode;  //商品条码

    /**
     * The no-argument form leaves every field null until its setter is called.
     */
    public MarketSpecifications(){}
    /**
     * Sets only goodsState; every other field stays null, so a specification built this way has no
     * price or inventory until the setters run.
     */
    public MarketSpecifications(String goodsState){
        this.goodsState = goodsState;
    }
    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getGoodsState() {
        return goodsState;
    }

    public void setGoodsState(String goodsState) {
        this.goodsState = goodsState;
    }

    private String goodsInventory;
    private String goodsPrice;
    private String goodsWeight;
    private String preferentialPrice;
    /**
     * Kept as text rather than boolean, so its value has to be compared as a string.
     */
    private String isPreferentialPrice;

    public String getAutomaticReplenishment() {
        return automaticReplenishment;
    }

    public void setAutomaticReplenishment(String automaticReplenishment) {
        this.automaticReplenishment = automaticReplenishment;
    }

    public String getGoodsInventory() {
        return goodsInventory;
    }

    public void setGoodsInventory(String goodsInventory) {
        this.goodsInventory = goodsInventory;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGsUnit() {
        return gsUnit;
    }

    public void setGsUnit(String gsUnit) {
        this.gsUnit = gsUnit;
    }

    private String gsUnit;

    public String getIsPreferentialPrice() {
        return isPreferentialPrice;
    }

    public void setIsPreferentialPrice(String isPreferentialPrice) {
        this.isPreferentialPrice = isPreferentialPrice;
    }
    /**
     * 规格名称
     */
    private String specName;

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }


    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }



}
