/*
 * Pairs one goods class id with a list of goods SPU ids. Both are null until set, and the getter
 * returns the stored list itself.
 */
package io.dcloud.H53DA2BA2.bean;

import java.util.List;

public class UpdateGoodsClass {

    private String goodsClassId;
    private List<String> goodsSpuIds;

    public String getGoodsClassId() {
        return goodsClassId;
    }

    public void setGoodsClassId(String goodsClassId) {
        this.goodsClassId = goodsClassId;
    }

    public List<String> getGoodsSpuIds() {
        return goodsSpuIds;
    }

    public void setGoodsSpuIds(List<String> goodsSpuIds) {
        this.goodsSpuIds = goodsSpuIds;
    }
}
