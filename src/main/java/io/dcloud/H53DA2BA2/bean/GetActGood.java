package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import io.dcloud.H53DA2BA2.libbasic.bean.RSNewList;
import java.io.Serializable;
import java.util.List;

/**
 * Activity goods entry with SKU picture, name, sell price, id and promotion rules. It extends
 * RSBase, whose type argument wraps this class in RSNewList.
 */
public class GetActGood extends RSBase<RSNewList<GetActGood>> {

    /**
     * A list of the nested GoodsPromotionRules type; it is null if absent, so check before reading
     * amounts.
     */
    private List<GetActGood.GoodsPromotionRules> goodsPromotionRules;
    private String skuPic;
    private String skuName;
    private String sellPrice;
    private String id;

    public List<GetActGood.GoodsPromotionRules> getGoodsPromotionRules() {
        return goodsPromotionRules;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getId() {
        return id;
    }

    /**
     * Nested rule carrying only an activity amount as a string; parse it before comparing with
     * sellPrice.
     */
    public static class GoodsPromotionRules implements Serializable {

        private String actAmount;

        public String getActAmount() {
            return actAmount;
        }
    }
}
