/*
 * Request body for adding a goods SKU to an activity. It names the shop, activity and SKU, a stock
 * figure and a description text, and it nests a promotion rule that carries its own shop id and an
 * amount.
 */
package io.dcloud.H53DA2BA2.bean;

public class AddActGoods {

    private String ruleDesc;
    private String shopId;
    private String actId;
    private String skuId;
    /**
     * Stock is a string here, so callers convert it from any numeric input before they set it.
     */
    private String stockNum;
    private GoodsPromotionRules goodsPromotionRules;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public GoodsPromotionRules getGoodsPromotionRules() {
        return goodsPromotionRules;
    }

    public void setGoodsPromotionRules(GoodsPromotionRules goodsPromotionRules) {
        this.goodsPromotionRules = goodsPromotionRules;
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

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }


    /**
     * This nested rule is a separate type from the GoodsPromotionRules nested in
     * AddWdVipCoupon.ActGoodsSkuInVos, and it carries only a shop id and an amount.
     */
    public static class GoodsPromotionRules {

        private String shopId;
        /**
         * The amount is kept as a string, so it keeps whatever format the caller sets.
         */
        private String actAmount;

        public String getActAmount() {
            return actAmount;
        }

        public void setActAmount(String actAmount) {
            this.actAmount = actAmount;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }
}
