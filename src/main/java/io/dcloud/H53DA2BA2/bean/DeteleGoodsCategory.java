package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Write-only request body carrying a list of goods ids, set through setGoodsID.
 */
public class DeteleGoodsCategory implements Serializable {

    private List<String> goodsID;

    public void setGoodsID(List<String> goodsID) {
        this.goodsID = goodsID;
    }
}
