/*
 * Coupon activity item holding promotion rules, SKU entries, a sell count, a SKU name and an id.
 * It extends RSBase typed with an RSNewList of itself, not with itself as the nearby results do.
 * The two nested static classes hold one rule's manAmount and jianAmount, and one SKU entry's
 * expiry, weekend flag, time rules, stock and ids.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import io.dcloud.H53DA2BA2.libbasic.bean.RSNewList;
import java.io.Serializable;
import java.util.List;

public class WDCouponListRs extends RSBase<RSNewList<WDCouponListRs>> {

    private List<WDCouponListRs.GoodsPromotionRules> goodsPromotionRules;
    private List<WDCouponListRs.ActGoodsSkuOuts> actGoodsSkuOuts;
    private String sellNum;
    private String skuName;
    private String id;

    public List<WDCouponListRs.GoodsPromotionRules> getGoodsPromotionRules() {
        return goodsPromotionRules;
    }

    public List<WDCouponListRs.ActGoodsSkuOuts> getActGoodsSkuOuts() {
        return actGoodsSkuOuts;
    }

    public String getSellNum() {
        return sellNum;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getId() {
        return id;
    }

    /**
     * Not the same type as WanDaVipAddSetMeal.GoodsPromotionRules, which shares the simple name;
     * importing the wrong one will not compile against these getters.
     */
    public static class GoodsPromotionRules implements Serializable {

        private String manAmount;
        private String jianAmount;

        public String getManAmount() {
            return manAmount;
        }

        public String getJianAmount() {
            return jianAmount;
        }
    }

    public static class ActGoodsSkuOuts implements Serializable {

        private String expiryDate;
        /**
         * A string, not a boolean, so read its value as text.
         */
        private String weekendUsable;
        private List<ActTimeRules> actTimeRules;
        private String stockNum;
        private String id;
        private String actId;

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getWeekendUsable() {
            return weekendUsable;
        }

        public List<ActTimeRules> getActTimeRules() {
            return actTimeRules;
        }

        public String getStockNum() {
            return stockNum;
        }

        public String getId() {
            return id;
        }

        public String getActId() {
            return actId;
        }
    }
}
