/*
 * Write-only holder pairing a goods id with a status string; both values go in through setters and
 * no getter reads them back in this class.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class LowerShelfStatusList implements Serializable {

    private String goodsId;
    private String goodsStatus;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }
}
