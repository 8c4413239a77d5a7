/*
 * Request body for creating or editing a coupon-like goods item for an activity. The top level
 * holds the shop, the activity, a SKU name, stock figures and a display type. It nests an SPU
 * description, a SKU spec value and a list of per-SKU activity entries, and each entry carries its
 * own promotion rule and time rules. Several fields start with fixed defaults and have no setter,
 * so a new object always holds them.
 */
package io.dcloud.H53DA2BA2.bean;

import java.util.List;

public class AddWdVipCoupon {
    /**
     * Id of the record; left null for a new item and set when an existing one is edited.
     */
    private String id;
    /**
     * Private with no getter or setter, so within this class it always keeps the value "2".
     */
    private String sendType = "2";
    private String shopId;

    private String skuName;
    /**
     * Like sendType, this has no accessor and always holds "1".
     */
    private String singleType = "1";
    private String actId;
    private String useSkuDetail;
    /**
     * Stock warning level, the stock figure and miniNum are all strings with no numeric checks
     * here.
     */
    private String waringStock;
    private String stockNum;
    private String showType;
    /**
     * Nested objects start null; callers must create and set each one they want filled.
     */
    private GoodsSpuInVo goodsSpuInVo;
    private GoodsSkuSpecValue goodsSkuSpecValue;
    /**
     * One entry per SKU tied to the activity; each entry repeats shopId and actId on its own
     * level.
     */
    private List<ActGoodsSkuInVos> actGoodsSkuInVos;

    /**
     * Declared after the nested types but accessed like the other scalar fields.
     */
    private String miniNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ActGoodsSkuInVos> getActGoodsSkuInVos() {
        return actGoodsSkuInVos;
    }

    public void setActGoodsSkuInVos(List<ActGoodsSkuInVos> actGoodsSkuInVos) {
        this.actGoodsSkuInVos = actGoodsSkuInVos;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }


    public GoodsSkuSpecValue getGoodsSkuSpecValue() {
        return goodsSkuSpecValue;
    }

    public void setGoodsSkuSpecValue(GoodsSkuSpecValue goodsSkuSpecValue) {
        this.goodsSkuSpecValue = goodsSkuSpecValue;
    }

    public GoodsSpuInVo getGoodsSpuInVo() {
        return goodsSpuInVo;
    }

    public void setGoodsSpuInVo(GoodsSpuInVo goodsSpuInVo) {
        this.goodsSpuInVo = goodsSpuInVo;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getMiniNum() {
        return miniNum;
    }

    public void setMiniNum(String miniNum) {
        this.miniNum = miniNum;
    }

    public String getWaringStock() {
        return waringStock;
    }

    public void setWaringStock(String waringStock) {
        this.waringStock = waringStock;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUseSkuDetail() {
        return useSkuDetail;
    }

    public void setUseSkuDetail(String useSkuDetail) {
        this.useSkuDetail = useSkuDetail;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    /**
     * SPU part of the request: an id, name, category, description object and spec object. The
     * spuType and brandId defaults are fixed at construction.
     */
    public static class GoodsSpuInVo {
        /**
         * spuType : 10
         * brandId : 1
         */

        private String id;
        /**
         * No getter or setter is declared, so this stays "10" for every instance.
         */
        private String spuType = "10";
        /**
         * An int with no accessor, so it always holds 1.
         */
        private int brandId = 1;
        private GoodsSpuDesc goodsSpuDesc;
        private String spuName;
        /**
         * An int here that starts at 0 until set, whereas ActGoodsSkuInVos.categoryId is a String.
         */
        private int categoryId;
        private GoodsSpuSpec goodsSpuSpec;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public GoodsSpuDesc getGoodsSpuDesc() {
            return goodsSpuDesc;
        }

        public void setGoodsSpuDesc(GoodsSpuDesc goodsSpuDesc) {
            this.goodsSpuDesc = goodsSpuDesc;
        }

        public String getSpuName() {
            return spuName;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public GoodsSpuSpec getGoodsSpuSpec() {
            return goodsSpuSpec;
        }

        public void setGoodsSpuSpec(GoodsSpuSpec goodsSpuSpec) {
            this.goodsSpuSpec = goodsSpuSpec;
        }

        /**
         * Links the description to its SPU through spuId alongside its own id.
         */
        public static class GoodsSpuDesc {

            private String id;
            private String spuId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSpuId() {
                return spuId;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
            }
        }

        /**
         * Holds only an id with a setter, while specId stays fixed because it has no accessor.
         */
        public static class GoodsSpuSpec {

            /**
             * specId : 7
             */

            private String id;
            /**
             * No accessor exists, so every instance carries "7".
             */
            private String specId = "7";

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }

    /**
     * Per-SKU activity entry. It has stock, expiry, discount and usability fields, a nested
     * promotion rule and a list of time rules, much like AddShopDiscount but with extra stock and
     * category fields.
     */
    public static class ActGoodsSkuInVos {
        /**
         * The deletion marker is a String rather than a boolean, so its allowed values are set by
         * whoever fills it.
         */
        private String isDeleted;
        private String id;
        private String shopId;

        /**
         * Auto-add-stock is a string flag, next to the warning level and stock figure below.
         */
        private String autoAddStock;
        private String ruleDesc;
        private String actId;
        private String categoryId;
        private String waringStock;
        private String stockNum;
        private String expiryDate;
        private String discount;
        private String weekendUsable;
        private String timeUsable;
        /**
         * This nested type is separate from AddActGoods.GoodsPromotionRules and has a different
         * set of fields.
         */
        private GoodsPromotionRules goodsPromotionRules;
        /**
         * Shares the ActTimeRules type used by AddShopDiscount; it is null until set.
         */
        private List<ActTimeRules> actTimeRules;

        public String getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getAutoAddStock() {
            return autoAddStock;
        }

        public void setAutoAddStock(String autoAddStock) {
            this.autoAddStock = autoAddStock;
        }

        public String getRuleDesc() {
            return ruleDesc;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }

        public String getActId() {
            return actId;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getWaringStock() {
            return waringStock;
        }

        public void setWaringStock(String waringStock) {
            this.waringStock = waringStock;
        }

        public String getStockNum() {
            return stockNum;
        }

        public void setStockNum(String stockNum) {
            this.stockNum = stockNum;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getWeekendUsable() {
            return weekendUsable;
        }

        public void setWeekendUsable(String weekendUsable) {
            this.weekendUsable = weekendUsable;
        }

        public String getTimeUsable() {
            return timeUsable;
        }

        public void setTimeUsable(String timeUsable) {
            this.timeUsable = timeUsable;
        }

        public GoodsPromotionRules getGoodsPromotionRules() {
            return goodsPromotionRules;
        }

        public void setGoodsPromotionRules(GoodsPromotionRules goodsPromotionRules) {
            this.goodsPromotionRules = goodsPromotionRules;
        }

        public List<ActTimeRules> getActTimeRules() {
            return actTimeRules;
        }

        public void setActTimeRules(List<ActTimeRules> actTimeRules) {
            this.actTimeRules = actTimeRules;
        }


        /**
         * Promotion rule for one SKU entry, carrying a rule type and two amounts, manAmount and
         * jianAmount, all as strings.
         */
        public static class GoodsPromotionRules {

            private String ruleDesc;
            private String id;
            private String shopId;
            /**
             * The rule type is text and is not checked against the amounts below.
             */
            private String ruleType;
            private String manAmount;
            private String jianAmount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRuleDesc() {
                return ruleDesc;
            }

            public void setRuleDesc(String ruleDesc) {
                this.ruleDesc = ruleDesc;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getRuleType() {
                return ruleType;
            }

            public void setRuleType(String ruleType) {
                this.ruleType = ruleType;
            }

            public String getManAmount() {
                return manAmount;
            }

            public void setManAmount(String manAmount) {
                this.manAmount = manAmount;
            }

            public String getJianAmount() {
                return jianAmount;
            }

            public void setJianAmount(String jianAmount) {
                this.jianAmount = jianAmount;
            }
        }
    }

    /**
     * Spec value for the SKU; only its id can be set, because specValueId has no accessor.
     */
    public static class GoodsSkuSpecValue {

        /**
         * specValueId : 23
         */

        private String id;
        /**
         * Always "23" for every instance, since nothing in this class can change it.
         */
        private String specValueId = "23";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
