/*
 * Goods list entry with prices, stock, sales, audit status, category and activity entries. addAct
 * is the only field with a setter and the only primitive.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;
import java.util.List;

public class CommodityInfo implements Serializable {

    private String skuPic;
    private String skuName;
    private String sellPrice;
    private String id;
    /**
     * A primitive boolean, so it defaults to false rather than null, and isAddAct cannot fail on
     * unboxing.
     */
    private boolean addAct;
    private GoodsCategory goodsCategory;
    private String sellNum;
    private String stockNum;
    private String singlyPrice;
    private String auditStatus;
    private List<ActGoodsSkuOuts> actGoodsSkuOuts;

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

    public boolean isAddAct() {
        return addAct;
    }

    /**
     * The one mutable field, letting a caller flag an entry after it is built without touching its
     * other data.
     */
    public void setAddAct(boolean addAct) {
        this.addAct = addAct;
    }

    public GoodsCategory getGoodsCategory() {
        return goodsCategory;
    }

    public String getSellNum() {
        return sellNum;
    }

    public String getStockNum() {
        return stockNum;
    }

    public String getSinglyPrice() {
        return singlyPrice;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public List<ActGoodsSkuOuts> getActGoodsSkuOuts() {
        return actGoodsSkuOuts;
    }
}
