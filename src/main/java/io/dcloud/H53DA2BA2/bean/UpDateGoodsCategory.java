/*
 * Wraps a single list of CSGoodsCategoryRs; the list is null until set, and the getter returns the
 * stored reference.
 */
package io.dcloud.H53DA2BA2.bean;

import java.util.List;

public class UpDateGoodsCategory {

    private List<CSGoodsCategoryRs> list;

    public List<CSGoodsCategoryRs> getList() {
        return list;
    }

    public void setList(List<CSGoodsCategoryRs> list) {
        this.list = list;
    }

}
