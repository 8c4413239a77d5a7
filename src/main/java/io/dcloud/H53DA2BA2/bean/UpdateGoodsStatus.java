/*
 * Wraps a list of GoodsInfo that is null until set; the getter returns the stored list, not a
 * copy.
 */
package io.dcloud.H53DA2BA2.bean;

import java.util.List;

public class UpdateGoodsStatus {

    private List<GoodsInfo> statusList;

    public List<GoodsInfo> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<GoodsInfo> statusList) {
        this.statusList = statusList;
    }
}
