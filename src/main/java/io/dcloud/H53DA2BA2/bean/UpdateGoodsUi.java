/*
 * No fields and an empty no-argument constructor, so instances hold no data.
 */
package io.dcloud.H53DA2BA2.bean;

public class UpdateGoodsUi {

    public UpdateGoodsUi() {
    }
}
