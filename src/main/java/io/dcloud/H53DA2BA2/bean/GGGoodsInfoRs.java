/*
 * Holds a set of goods fields as plain strings (code, replenishment, inventory, price, status,
 * weight, unit, preferential-price flag and value, rejected image, remark, spec id and name, and
 * starusName), plus one boolean newly-added marker. Each string field has a plain getter and
 * setter with no parsing or checks, so numbers such as price or inventory stay in whatever text
 * form they were set with. Only the isNewAdd flag can be set through a constructor; every string
 * field starts null.
 */
package io.dcloud.H53DA2BA2.bean;

public class GGGoodsInfoRs {
    private String gsCode;//编码
    private String automaticReplenishment;
    private String goodsInventory;
    private String goodsPrice;
    private String goodsStatus;
    private String goodsWeight;
    private String gsUnit;
    private String isPreferentialPrice;
    private String preferentialPrice;
    private String rejectedImg;
    private String remark;
    private String specId;
    private String specName;
    private String starusName;
    /**
     * Left false by the no-argument constructor; the one-argument constructor lets a caller create
     * an instance already flagged as new.
     */
    private boolean isNewAdd;

    /**
     * Leaves every field at its default: all strings null and isNewAdd false.
     */
    public GGGoodsInfoRs(){}

    public GGGoodsInfoRs(boolean isNewAdd){
        this.isNewAdd = isNewAdd;
    }

    /**
     * The getter is isNewAdd and the setter is setNewAdd, so JavaBeans-style tools see a boolean
     * property named newAdd, not isNewAdd.
     */
    public boolean isNewAdd() {
        return isNewAdd;
    }

    public void setNewAdd(boolean newAdd) {
        isNewAdd = newAdd;
    }

    public String getGsCode() {
        return gsCode;
    }

    public void setGsCode(String gsCode) {
        this.gsCode = gsCode;
    }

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

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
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

    /**
     * Unlike isNewAdd this flag is a String, so callers compare its text rather than test a
     * boolean; it is null until set.
     */
    public String getIsPreferentialPrice() {
        return isPreferentialPrice;
    }

    public void setIsPreferentialPrice(String isPreferentialPrice) {
        this.isPreferentialPrice = isPreferentialPrice;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public String getRejectedImg() {
        return rejectedImg;
    }

    public void setRejectedImg(String rejectedImg) {
        this.rejectedImg = rejectedImg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getStarusName() {
        return starusName;
    }

    public void setStarusName(String starusName) {
        this.starusName = starusName;
    }
}
