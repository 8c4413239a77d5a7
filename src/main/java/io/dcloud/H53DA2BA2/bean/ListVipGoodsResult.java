/*
 * VIP goods entry with SKU picture, name, sales, sell price, id, audit status and activity
 * entries. It extends RSBase, whose type argument wraps this class in RSNewList. Each activity
 * entry nests a single promotion rule, so reading an amount goes from entry to rule to actAmount.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import io.dcloud.H53DA2BA2.libbasic.bean.RSNewList;
import java.io.Serializable;
import java.util.List;

public class ListVipGoodsResult extends RSBase<RSNewList<ListVipGoodsResult>> {

    private String skuPic;
    private String skuName;
    /**
     * Uses the nested ActGoodsSkuOuts by its qualified name, so it is distinct from the top-level
     * ActGoodsSkuOuts used by CommodityInfo and CommodityDetailsResult.
     */
    private List<ListVipGoodsResult.ActGoodsSkuOuts> actGoodsSkuOuts;
    private String sellNum;
    private String sellPrice;
    private String id;
    private String auditStatus;

    public String getSkuPic() {
        return skuPic;
    }

    public String getSkuName() {
        return skuName;
    }

    public List<ListVipGoodsResult.ActGoodsSkuOuts> getActGoodsSkuOuts() {
        return actGoodsSkuOuts;
    }

    public String getSellNum() {
        return sellNum;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getId() {
        return id;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    /**
     * Holds expiry date, stock, id, actId and one rule, all read-only.
     */
    public static class ActGoodsSkuOuts implements Serializable {

        private String expiryDate;
        private String stockNum;
        /**
         * A single rule, not a list as in GetActGood; it is null if absent, so check it before
         * calling getActAmount.
         */
        private ListVipGoodsResult.GoodsPromotionRules goodsPromotionRules;
        private String id;
        private String actId;

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getStockNum() {
            return stockNum;
        }

        public ListVipGoodsResult.GoodsPromotionRules getGoodsPromotionRules() {
            return goodsPromotionRules;
        }

        public String getId() {
            return id;
        }

        public String getActId() {
            return actId;
        }
    }

    /**
     * Carries only the activity amount as a string; parse it before comparing with sellPrice.
     */
    public static class GoodsPromotionRules implements Serializable {

        private String actAmount;

        public String getActAmount() {
            return actAmount;
        }
    }
}
