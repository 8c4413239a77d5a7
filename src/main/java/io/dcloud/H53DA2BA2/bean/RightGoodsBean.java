/*
 * Row for a multi-type list: either a classify header named by classifyName or a goods row
 * carrying a MarketGoodsSkuVosRs, told apart by itemType.
 */
package io.dcloud.H53DA2BA2.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class RightGoodsBean implements Serializable, MultiItemEntity {

    private int itemType;
    private String classifyName;
    private MarketGoodsSkuVosRs goodsListRs;

    /**
     * The no-argument form makes a type 2 row with no classify name.
     */
    public RightGoodsBean() {
        this.itemType = 2;
    }

    /**
     * The caller picks the type; classifyName stays null.
     */
    public RightGoodsBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Sets both the type and the classify name, which is the only way to set that name.
     */
    public RightGoodsBean(int itemType, String classifyName) {
        this.itemType = itemType;
        this.classifyName = classifyName;
    }

    public int getItemType() {
        return itemType;
    }

    public MarketGoodsSkuVosRs getGoodsListRs() {
        return goodsListRs;
    }

    public void setGoodsListRs(MarketGoodsSkuVosRs goodsListRs) {
        this.goodsListRs = goodsListRs;
    }

    public String getClassifyName() {
        return classifyName;
    }
}
