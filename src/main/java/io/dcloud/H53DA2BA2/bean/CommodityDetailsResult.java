/*
 * Read-only detail of one goods SKU: prices, stock, pictures, code, status and audit state as
 * strings. It also nests objects for category, SPU info, reject log, activity entries, spec values
 * and detail rows. GoodsCategory, GoodsSpuOutInfo, GoodsSkuRejectLog, Attachments and
 * GoodsSkuDetails are the sibling beans, while spec values use the inner GoodsSkuSpecValues class.
 * No field has a setter, so nothing in this class's methods assigns any value.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.io.Serializable;
import java.util.List;

public class CommodityDetailsResult extends RSBase<CommodityDetailsResult> {

    /**
     * A string flag, like isDeleted and autoAddStock; test it with string equality, not as a
     * boolean.
     */
    private String canUpdate;
    private String smallSkuPic;
    private String waringStock;
    private List<Attachments> attachments;
    private String skuCode;
    /**
     * Qualified with the outer class name, so it refers to the nested GoodsSkuSpecValues below.
     */
    private List<CommodityDetailsResult.GoodsSkuSpecValues> goodsSkuSpecValues;
    private GoodsCategory goodsCategory;
    private String categoryId;
    private String stockNum;
    private String autoAddStock;
    private String status;
    private String skuPic;
    private String skuName;
    /**
     * Both prices are strings; compare or add them only after parsing each.
     */
    private String sellPrice;
    private String singlyPrice;
    private GoodsSpuOutInfo goodsSpuOut;
    private List<ActGoodsSkuOuts> actGoodsSkuOuts;
    private String auditStatus;
    /**
     * Null unless assigned, like every object and list field in this class.
     */
    private GoodsSkuRejectLog goodsSkuRejectLog;
    private String id;
    /**
     * Detail rows as GoodsSkuDetails, which, unlike this class, has setters, so rows can be edited
     * after they are read out.
     */
    private List<GoodsSkuDetails> goodsSkuDetails;
    private String isDeleted;

    public String getCanUpdate() {
        return canUpdate;
    }

    public String getSmallSkuPic() {
        return smallSkuPic;
    }

    public String getWaringStock() {
        return waringStock;
    }

    public List<Attachments> getAttachments() {
        return attachments;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public List<CommodityDetailsResult.GoodsSkuSpecValues> getGoodsSkuSpecValues() {
        return goodsSkuSpecValues;
    }

    public GoodsCategory getGoodsCategory() {
        return goodsCategory;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getStockNum() {
        return stockNum;
    }

    public String getAutoAddStock() {
        return autoAddStock;
    }

    public String getStatus() {
        return status;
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

    public String getSinglyPrice() {
        return singlyPrice;
    }

    public GoodsSpuOutInfo getGoodsSpuOut() {
        return goodsSpuOut;
    }

    public List<ActGoodsSkuOuts> getActGoodsSkuOuts() {
        return actGoodsSkuOuts;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public GoodsSkuRejectLog getGoodsSkuRejectLog() {
        return goodsSkuRejectLog;
    }

    public String getId() {
        return id;
    }

    public List<GoodsSkuDetails> getGoodsSkuDetails() {
        return goodsSkuDetails;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    /**
     * Carries only an id per spec value, and is Serializable like the other nested beans.
     */
    public static class GoodsSkuSpecValues implements Serializable {

        private String id;

        public String getId() {
            return id;
        }
    }
}
