/*
 * Extends Base with a list of StoreDataInfo records, which stays null until setData is called.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.Base;

import java.util.List;

public class StoreDataResult extends Base {
    private List<StoreDataInfo> data;

    public List<StoreDataInfo> getData() {
        return data;
    }

    public void setData(List<StoreDataInfo> data) {
        this.data = data;
    }
}
