/*
 * Read-only record of a used item: goods name, show code, use time, exchange amount and nick name.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class ShopCarsInformation implements Serializable {

    private String goodsName;
    private String showCode;
    private String useTime;
    /**
     * Exchange amount is text; the caller parses it before any arithmetic.
     */
    private String exchangeAmount;
    private String nickName;

    public String getGoodsName() {
        return goodsName;
    }

    public String getShowCode() {
        return showCode;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getExchangeAmount() {
        return exchangeAmount;
    }

    public String getNickName() {
        return nickName;
    }
}
