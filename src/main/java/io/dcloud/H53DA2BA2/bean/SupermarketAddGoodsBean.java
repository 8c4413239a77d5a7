/*
 * Gathers the fields that describe one goods item to add: details text and image, class id, main
 * and small pictures, name, gsCode, shop id, and a list of MarketSpecifications. Every accessor is
 * a plain get or set with no checks, so nothing here makes sure a field is filled in before the
 * object is passed on.
 */
package io.dcloud.H53DA2BA2.bean;

import java.util.List;

public class SupermarketAddGoodsBean {
    /**
     * These eight String fields share one declaration, and goodsSmallPics is a single String
     * rather than a list, so several pictures would have to share that one value.
     */
    private String details, detailsImg, goodsClassId, goodsMainPic, goodsName, goodsSmallPics, gsCode, shopId;
    /**
     * Null until setSpecifications is called; the getter hands back the same list, not a copy.
     */
    private List<MarketSpecifications> specifications;

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetailsImg() {
        return detailsImg;
    }

    public void setDetailsImg(String detailsImg) {
        this.detailsImg = detailsImg;
    }

    public String getGoodsClassId() {
        return goodsClassId;
    }

    public void setGoodsClassId(String goodsClassId) {
        this.goodsClassId = goodsClassId;
    }

    public String getGoodsMainPic() {
        return goodsMainPic;
    }

    public void setGoodsMainPic(String goodsMainPic) {
        this.goodsMainPic = goodsMainPic;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSmallPics() {
        return goodsSmallPics;
    }

    public void setGoodsSmallPics(String goodsSmallPics) {
        this.goodsSmallPics = goodsSmallPics;
    }

    public String getGsCode() {
        return gsCode;
    }

    public void setGsCode(String gsCode) {
        this.gsCode = gsCode;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public List<MarketSpecifications> getSpecifications() {
        return specifications;
    }

    public void setSpecifications(List<MarketSpecifications> specifications) {
        this.specifications = specifications;
    }
}
