/*
 * Holds one goods SKU record from a search result as string fields, and extends RSList typed on
 * itself. The price, inventory and preferential-price getters each record the current text length
 * in a private counter, and getIsTurn adds those three counters against a limit of 12. equals and
 * hashCode both use the same 30 string fields. The three length counters, the two boolean flags
 * and rejectedImg take no part in either method.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

import java.util.Arrays;

/**
 * Func:
 * 搜索
 */

public class MarketGoodsSkuVosRs extends RSList<MarketGoodsSkuVosRs> {

    private String gsCode; //商品条码
    /**
     * Character count of goodsPrice, written only by getGoodsPrice; setGoodsPrice leaves it
     * unchanged, so it can lag behind the field until the getter runs.
     */
    private int goodsprice_length; //价格位数
    /**
     * Character count of goodsInventory, written only by getGoodsInventory; it starts at 0 and
     * keeps its last value while the field is null.
     */
    private int repertory_lenth; //库存位数
    /**
     * Character count of preferentialPrice, written only by getPreferentialPrice, on the same
     * terms as the other two counters.
     */
    private int preferentialPrice_lenth;
    private String remark;  //商品备注
    private String classIdPath;//分类路径
    private String brandName;//品牌
    private String goodsSku;//Sku序号
    private String goodsMainPic;//商品图片
    private String goodsName;//商品名称
    private String goodsPrice;//商品价格
    private String goodsInventory;//商品库存
    private String preferentialPrice;//商品优惠价格
    private String goodsSpuId;//商品Spu序号
    private String goodsSpuName;//商品Spu名称
    private String shopId;//店铺序号
    private String shopName;//店铺名称
    private String goodsSeq;
    private boolean repertory;
    private String goodsId;

    private boolean goodsprice;

    public String getGoodsName() {
        return goodsName;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * Declared below its accessors; field order has no effect on the class.
     */
    private String details;  //商品详情

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }



    /**
     * 商品销量
     */
    private String goodsVolume;
    private String rejectedImg;

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(String goodsVolume) {
        this.goodsVolume = goodsVolume;
    }


    public String getRejectedImg() {
        return rejectedImg;
    }


    // 价格、库存、优惠价的位数合计超过12时需要换行显示
    public boolean getIsTurn(){
        // The three getters are called first so the cached lengths match the current values.
        // Example: "1299.00" (7) + "120" (3) + "99.0" (4) = 14, which is over
        // 12, so true. A total of exactly 12 gives false.
        getGoodsPrice();
        getGoodsInventory();
        getPreferentialPrice();
        // A null value adds no new length. Its counter keeps the length from the last non-null
        // read, or 0 if it was never read, so after setGoodsPrice(null) the old price length still
        // counts here.
        if (goodsprice_length+repertory_lenth+preferentialPrice_lenth>12){
            return true;
        }else {
            return false;
        }
    }

    public void setRejectedImg(String rejectedImg) {
        this.rejectedImg = rejectedImg;
    }

    public String getGsCode() {
        return gsCode;
    }

    public void setGsCode(String gsCode) {
        this.gsCode = gsCode;
    }

    public String getClassIdPath() {
        return classIdPath;
    }

    public void setClassIdPath(String classIdPath) {
        this.classIdPath = classIdPath;
    }

    public String getGoodsSpuName() {
        return goodsSpuName;
    }

    public void setGoodsSpuName(String goodsSpuName) {
        this.goodsSpuName = goodsSpuName;
    }

    public String getGoodsSpuId() {
        return goodsSpuId;
    }

    public void setGoodsSpuId(String goodsSpuId) {
        this.goodsSpuId = goodsSpuId;
    }

    public String getGoodsPrice() {
        // The counter is refreshed only when the value is non-null. For "1299.00" it becomes 7;
        // for "" it becomes 0; for null it stays at its previous value.
        if (goodsPrice!=null){
            goodsprice_length = goodsPrice.length();
        }
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    private String latitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getGoodsInventory() {
         // The same rule as the price getter: "120" sets the inventory counter to 3, and null
         // leaves it unchanged.
         if (goodsInventory!=null){
            repertory_lenth = goodsInventory.length();
        }
        return goodsInventory;

    }

    public void setGoodsInventory(String goodsInventory) {
        this.goodsInventory = goodsInventory;
    }


    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    private String goodsStatus;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }


    public String getGsUnit() {
        return gsUnit;
    }

    public void setGsUnit(String gsUnit) {
        this.gsUnit = gsUnit;
    }

    private String gsUnit;
    private String goodsBrandId;


    public String getGoodsBrandId() {
        return goodsBrandId;
    }

    public void setGoodsBrandId(String goodsBrandId) {
        this.goodsBrandId = goodsBrandId;
    }

    public String getGoodsMainPic() {
        return goodsMainPic;
    }

    public void setGoodsMainPic(String goodsMainPic) {
        this.goodsMainPic = goodsMainPic;
    }

    public String getGoodsSku() {
        return goodsSku;
    }

    public void setGoodsSku(String goodsSku) {
        this.goodsSku = goodsSku;
    }

    public String getGoodsClassId() {
        return goodsClassId;
    }

    public void setGoodsClassId(String goodsClassId) {
        this.goodsClassId = goodsClassId;
    }

    private String goodsNeedSend;
    private String goodsClassId;

    public String getGoodsNeedSend() {
        return goodsNeedSend;
    }

    public void setGoodsNeedSend(String goodsNeedSend) {
        this.goodsNeedSend = goodsNeedSend;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    private String longitude;
    private String goodsWeight;

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getPreferentialPrice() {
        // A preferential price of "99.0" sets the counter to 4; null leaves it unchanged, so a
        // cleared discount can still add its old length in getIsTurn.
        if (preferentialPrice!=null){
            preferentialPrice_lenth = preferentialPrice.length();
        }
        return preferentialPrice;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }


    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    private String className;
    private String skuType;

    public String getSkuType() {
        return skuType;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    private String sales;  //销量

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getGoodsSeq() {
        return goodsSeq;
    }

    public void setGoodsSeq(String goodsSeq) {
        this.goodsSeq = goodsSeq;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String goodsSmallPics;  //商品详情图片

    public String getGoodsSmallPics() {
        return goodsSmallPics;
    }

    public void setGoodsSmallPics(String goodsSmallPics) {
        this.goodsSmallPics = goodsSmallPics;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so an instance of a subclass never equals
        // an instance of this class.
        if (o == null || getClass() != o.getClass()) return false;

        MarketGoodsSkuVosRs marketGoodsSkuVosRs = (MarketGoodsSkuVosRs) o;

        // The result only moves from true to false, and every field is still checked after the
        // first mismatch, so the outcome is the AND of all 30 comparisons.
        boolean result = true;
        // Each check goes through strEquals, so two null fields count as equal and a null against
        // a non-null value counts as unequal.
        if (!strEquals(goodsName, marketGoodsSkuVosRs.goodsName))
            result = false;
        if (!strEquals(goodsVolume, marketGoodsSkuVosRs.goodsVolume))
            result = false;
        if (!strEquals(gsCode, marketGoodsSkuVosRs.gsCode))
            result = false;
        if (!strEquals(classIdPath, marketGoodsSkuVosRs.classIdPath))
            result = false;
        if (!strEquals(goodsSpuName, marketGoodsSkuVosRs.goodsSpuName))
            result = false;
        if (!strEquals(goodsSpuId, marketGoodsSkuVosRs.goodsSpuId))
            result = false;
        if (!strEquals(goodsPrice, marketGoodsSkuVosRs.goodsPrice))
            result = false;
        if (!strEquals(shopId, marketGoodsSkuVosRs.shopId))
            result = false;
        if (!strEquals(goodsId, marketGoodsSkuVosRs.goodsId))
            result = false;
        if (!strEquals(shopName, marketGoodsSkuVosRs.shopName))
            result = false;
        if (!strEquals(latitude, marketGoodsSkuVosRs.latitude))
            result = false;
        if (!strEquals(goodsInventory, marketGoodsSkuVosRs.goodsInventory))
            result = false;
        if (!strEquals(goodsStatus, marketGoodsSkuVosRs.goodsStatus))
            result = false;
        if (!strEquals(brandName, marketGoodsSkuVosRs.brandName))
            result = false;
        if (!strEquals(gsUnit, marketGoodsSkuVosRs.gsUnit))
            result = false;
        if (!strEquals(goodsBrandId, marketGoodsSkuVosRs.goodsBrandId))
            result = false;
        if (!strEquals(goodsMainPic, marketGoodsSkuVosRs.goodsMainPic))
            result = false;
        if (!strEquals(goodsSku, marketGoodsSkuVosRs.goodsSku))
            result = false;
        if (!strEquals(goodsClassId, marketGoodsSkuVosRs.goodsClassId))
            result = false;
        if (!strEquals(goodsNeedSend, marketGoodsSkuVosRs.goodsNeedSend))
            result = false;
        if (!strEquals(longitude, marketGoodsSkuVosRs.longitude))
            result = false;
        if (!strEquals(goodsWeight, marketGoodsSkuVosRs.goodsWeight))
            result = false;
        if (!strEquals(preferentialPrice, marketGoodsSkuVosRs.preferentialPrice))
            result = false;
        if (!strEquals(className, marketGoodsSkuVosRs.className))
            result = false;
        if (!strEquals(skuType, marketGoodsSkuVosRs.skuType))
            result = false;
        if (!strEquals(sales, marketGoodsSkuVosRs.sales))
            result = false;
        if (!strEquals(goodsSeq, marketGoodsSkuVosRs.goodsSeq))
            result = false;
        if (!strEquals(remark, marketGoodsSkuVosRs.remark))
            result = false;
        if (!strEquals(goodsSmallPics, marketGoodsSkuVosRs.goodsSmallPics))
            result = false;
        // details is the 30th field checked, matching the last element hashed in hashCode.
        if (!strEquals(details,marketGoodsSkuVosRs.details))  result=false;
        return result;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode combines the same 30 fields as equals, so any two equal objects get the
        // same hash. Null elements hash to 0, so an object with every field null still gets a
        // fixed value.
        return Arrays.hashCode(new Object[]{goodsName, goodsVolume, gsCode, classIdPath,
                goodsSpuName, goodsSpuId, goodsPrice, shopId, goodsId, shopName, latitude,
                goodsInventory, goodsStatus, brandName, gsUnit, goodsBrandId, goodsMainPic,
                goodsSku, goodsClassId, goodsNeedSend, longitude, goodsWeight, preferentialPrice,
                className, skuType, sales, goodsSeq, remark, goodsSmallPics, details});
    }

    /**
     * Gives true when both are the same reference, including both null. Gives false when only a is
     * null. Otherwise it uses a.equals(b), so a non-null a against a null b gives false through
     * String.equals.
     */
    public boolean strEquals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }
}
