/*
 * Write-only body for adding or editing goods. It holds the SKU's own fields plus nested objects
 * for the spec value, the SPU with its description and spec, and a list of activity SKUs, each
 * with its own promotion rules. Every class here has setters only, and each nested class is static
 * and Serializable, so the whole tree can be built in code and serialized as one object. Every
 * value, prices and stock counts included, is a string.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;
import java.util.List;

public class AddGoodsBean implements Serializable {

    private String skuName;
    private String skuPic;
    private String smallSkuPic;
    /**
     * sellPrice and singlyPrice are separate fields, and nothing here relates one to the other.
     */
    private String sellPrice;
    private String stockNum;
    private String singlyPrice;
    private String shopId;
    private String waringStock;
    private String autoAddStock;
    /**
     * goodsSkuPics is a single string, apart from skuPic and smallSkuPic, so any format for
     * several pictures is up to the caller.
     */
    private String goodsSkuPics;
    private String id;
    private String skuCode;
    /**
     * The nested objects start as null and stay null unless their setters are called.
     */
    private GoodsSkuSpecValue goodsSkuSpecValue;
    private GoodsSpuInvo goodsSpuInVo;
    /**
     * Activity entries for this SKU. A null list and an empty list stay distinct values when
     * serialized.
     */
    private List<ActGoodsSkuInVos> actGoodsSkuInVos;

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

    public void setSinglyPrice(String singlyPrice) {
        this.singlyPrice = singlyPrice;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setWaringStock(String waringStock) {
        this.waringStock = waringStock;
    }

    public void setAutoAddStock(String autoAddStock) {
        this.autoAddStock = autoAddStock;
    }

    public void setGoodsSkuPics(String goodsSkuPics) {
        this.goodsSkuPics = goodsSkuPics;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setGoodsSkuSpecValue(GoodsSkuSpecValue goodsSkuSpecValue) {
        this.goodsSkuSpecValue = goodsSkuSpecValue;
    }

    public void setGoodsSpuInVo(GoodsSpuInvo goodsSpuInVo) {
        this.goodsSpuInVo = goodsSpuInVo;
    }

    public void setActGoodsSkuInVos(List<ActGoodsSkuInVos> actGoodsSkuInVos) {
        this.actGoodsSkuInVos = actGoodsSkuInVos;
    }

    /**
     * Holds only an id.
     */
    public static class GoodsSkuSpecValue implements Serializable {

        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * SPU level: category, name, description and spec, and each nested object carries its own id.
     */
    public static class GoodsSpuInvo implements Serializable {

        private String categoryId;
        private String spuName;
        private GoodsSpuDesc goodsSpuDesc;
        private GoodsSpuSpec goodsSpuSpec;
        private String id;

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

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Description with title and content text, plus an id.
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
     * Holds only an id.
     */
    public static class GoodsSpuSpec implements Serializable {

        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One activity entry. It has its own shopId, categoryId, stock and rule fields, separate from
     * the SKU's fields with the same names, so each level is set on its own.
     */
    public static class ActGoodsSkuInVos implements Serializable {

        private String peopleNum;
        private String actId;
        private String categoryId;
        private String stockNum;
        private String ruleDesc;
        private String shopId;
        private String waringStock;
        private String autoAddStock;
        /**
         * Uses the nested GoodsPromotionRules class below, since it is named inside this class.
         */
        private GoodsPromotionRules goodsPromotionRules;
        private String id;
        /**
         * A string flag, not a boolean; the values it takes are set by callers.
         */
        private String isDeleted;

        public void setPeopleNum(String peopleNum) {
            this.peopleNum = peopleNum;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setStockNum(String stockNum) {
            this.stockNum = stockNum;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setWaringStock(String waringStock) {
            this.waringStock = waringStock;
        }

        public void setAutoAddStock(String autoAddStock) {
            this.autoAddStock = autoAddStock;
        }

        public void setGoodsPromotionRules(GoodsPromotionRules goodsPromotionRules) {
            this.goodsPromotionRules = goodsPromotionRules;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }
    }

    /**
     * Promotion rule with an amount, a type and a description, plus shopId and id.
     */
    public static class GoodsPromotionRules implements Serializable {

        /**
         * actAmount is text, like the other amounts here.
         */
        private String actAmount;
        private String shopId;
        private String ruleDesc;
        private String ruleType;
        private String id;

        public void setActAmount(String actAmount) {
            this.actAmount = actAmount;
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

        public void setId(String id) {
            this.id = id;
        }
    }
}
