/*
 * One category level entry: the nested category object and its id, declared as an RSList of its
 * own class.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

public class OneLevelResult extends RSList<OneLevelResult> {

    /**
     * Category details as a nested BusinessCategoryListResult, held next to the separate id
     * string.
     */
    private BusinessCategoryListResult goodsCategory;
    private String goodsCategoryId;

    public BusinessCategoryListResult getGoodsCategory() {
        return goodsCategory;
    }

    public String getGoodsCategoryId() {
        return goodsCategoryId;
    }
}
