/*
 * Holds two String values, named for the shop-detail image with and without a background, each
 * behind a getter and setter. The class extends RSBase with itself as the type argument.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

/**
 * 我的二维码
 */
public class StoreQRCodeResult extends RSBase<StoreQRCodeResult> {
    private String 商家详情有背景图;
    private String 商家详情无背景图;

    public String get商家详情有背景图() {
        return 商家详情有背景图;
    }

    public void set商家详情有背景图(String 商家详情有背景图) {
        this.商家详情有背景图 = 商家详情有背景图;
    }

    public String get商家详情无背景图() {
        return 商家详情无背景图;
    }

    public void set商家详情无背景图(String 商家详情无背景图) {
        this.商家详情无背景图 = 商家详情无背景图;
    }
}
