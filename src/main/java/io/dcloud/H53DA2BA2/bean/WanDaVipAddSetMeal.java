/*
 * Holds a set-meal SKU as a tree of setter-only objects: the SKU itself, its spec value, its SPU
 * with a description and a spec, and its activity SKU entries, each with one promotion rule. No
 * type here has a getter, so the values are read back only through the fields themselves, for
 * example by reflection or serialization. Every class implements Serializable, and the nested ones
 * are static, so serializing a nested object does not pull in an outer instance.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;
import java.util.List;

public class WanDaVipAddSetMeal implements Serializable {

    private String id;
    private String skuName;
    private String skuPic;
    private String smallSkuPic;
    /**
     * Prices and stock counts are strings, and no setter parses or checks them, so "abc" or a
     * negative number is stored exactly as given.
     */
    private String sellPrice;
    private String stockNum;
    private String goodsSkuPics;
    private String useSkuDetail;
    private String shopId;
    /**
     * The field and its setter are spelled waringStock, both here and in ActGoodsSkuInVos.
     */
    private String waringStock;
    /**
     * Setters store the list reference as passed, so later changes the caller makes to that list
     * show up in this object; null is stored too.
     */
    private List<GoodsSkuDetails> goodsSkuDetails;
    private String miniNum;
    private String actId;
    private GoodsSkuSpecValue goodsSkuSpecValue;
    private GoodsSpuInVo goodsSpuInVo;
    /**
     * Each entry carries its own actId beside the SKU-level actId, and nothing here keeps the two
     * in step.
     */
    private List<ActGoodsSkuInVos> actGoodsSkuInVos;

    public void setId(String id) {
        this.id = id;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuPic(String skuPic) {
        this.skuPic = skuPic;
    }

    public void setSmallSkuPic(String smallSkuPic) {
        this.smallSkuPic = smallSkuPic;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public void setGoodsSkuPics(String goodsSkuPics) {
        this.goodsSkuPics = goodsSkuPics;
    }

    public void setUseSkuDetail(String useSkuDetail) {
        this.useSkuDetail = useSkuDetail;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setWaringStock(String waringStock) {
        this.waringStock = waringStock;
    }

    public void setGoodsSkuDetails(List<GoodsSkuDetails> goodsSkuDetails) {
        this.goodsSkuDetails = goodsSkuDetails;
    }

    public void setMiniNum(String miniNum) {
        this.miniNum = miniNum;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setGoodsSkuSpecValue(GoodsSkuSpecValue goodsSkuSpecValue) {
        this.goodsSkuSpecValue = goodsSkuSpecValue;
    }

    public void setGoodsSpuInVo(GoodsSpuInVo goodsSpuInVo) {
        this.goodsSpuInVo = goodsSpuInVo;
    }

    public void setActGoodsSkuInVos(List<ActGoodsSkuInVos> actGoodsSkuInVos) {
        this.actGoodsSkuInVos = actGoodsSkuInVos;
    }

    public static class GoodsSkuSpecValue implements Serializable {

        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * SPU level of the tree: an id, a category, a name, one description object and one spec
     * object, each of which can be set to null.
     */
    public static class GoodsSpuInVo implements Serializable {

        private String id;
        private String categoryId;
        private String spuName;
        private GoodsSpuDesc goodsSpuDesc;
        private GoodsSpuSpec goodsSpuSpec;

        public void setId(String id) {
            this.id = id;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public void setGoodsSpuDesc(GoodsSpuDesc goodsSpuDesc) {
            this.goodsSpuDesc = goodsSpuDesc;
        }

        public void setGoodsSpuSpec(GoodsSpuSpec goodsSpuSpec) {
            this.goodsSpuSpec = goodsSpuSpec;
        }
    }

    /**
     * Title, content and id of the SPU description; all three stay null until set.
     */
    public static class GoodsSpuDesc implements Serializable {

        private String title;
        private String content;
        private String id;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Spec reference that carries only an id, like GoodsSkuSpecValue, but it is a distinct type,
     * so one cannot be passed where the other is expected.
     */
    public static class GoodsSpuSpec implements Serializable {

        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One activity SKU entry: stock settings, a deleted marker, an expiry, rule text and a single
     * promotion rule.
     */
    public static class ActGoodsSkuInVos implements Serializable {

        private String id;
        private String actId;
        private String categoryId;
        private String shopId;
        private String stockNum;
        private String autoAddStock;
        private String waringStock;
        /**
         * isDeleted and autoAddStock are strings, and their setters store any text, including
         * null.
         */
        private String isDeleted;
        private String expiryDate;
        private String ruleDesc;
        /**
         * Resolves to the GoodsPromotionRules nested in this class, not the one in WDCouponListRs.
         */
        private GoodsPromotionRules goodsPromotionRules;

        public void setId(String id) {
            this.id = id;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setStockNum(String stockNum) {
            this.stockNum = stockNum;
        }

        public void setAutoAddStock(String autoAddStock) {
            this.autoAddStock = autoAddStock;
        }

        public void setWaringStock(String waringStock) {
            this.waringStock = waringStock;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }

        public void setGoodsPromotionRules(GoodsPromotionRules goodsPromotionRules) {
            this.goodsPromotionRules = goodsPromotionRules;
        }
    }

    /**
     * Rule record with an id, a shop, a description, a type and an amount. It is a different type
     * from WDCouponListRs.GoodsPromotionRules, which holds two amount strings instead.
     */
    public static class GoodsPromotionRules implements Serializable {

        private String id;
        private String shopId;
        private String ruleDesc;
        private String ruleType;
        /**
         * The amount is stored as text with no parsing, so keeping its format is up to the caller.
         */
        private String actAmount;

        public void setId(String id) {
            this.id = id;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }

        public void setRuleType(String ruleType) {
            this.ruleType = ruleType;
        }

        public void setActAmount(String actAmount) {
            this.actAmount = actAmount;
        }
    }
}
