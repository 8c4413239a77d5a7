/*
 * Read-only voucher code detail holding the nickname, goods name and shown code. Each is returned
 * exactly as stored, with no formatting.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class CarVoucherCodeInfoDetail extends RSBase<CarVoucherCodeInfoDetail> {

    private String nickName;
    private String goodsName;
    private String showCode;

    public String getNickName() {
        return nickName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getShowCode() {
        return showCode;
    }
}
