/*
 * Holds five text fields (goods number, prices, SKU name, spec and ip), each with a plain getter
 * and setter and no conversion. Its fields and accessors match GoodsSpecListBean name for name, so
 * one can be copied into the other by passing each getter's result to the matching setter.
 */
package io.dcloud.H53DA2BA2.bean;

public class GoodsSpecList {
    private String goodsNum;
    private String goodsPrices;
    private String goodsSkuName;
    private String goodsSpec;
    private String ip;

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsPrices() {
        return goodsPrices;
    }

    public void setGoodsPrices(String goodsPrices) {
        this.goodsPrices = goodsPrices;
    }

    public String getGoodsSkuName() {
        return goodsSkuName;
    }

    public void setGoodsSkuName(String goodsSkuName) {
        this.goodsSkuName = goodsSkuName;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
