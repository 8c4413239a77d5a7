/*
 * Response model for a list of after-sale cases, wrapping one list of AfterSaleInfo on RSBase.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

import java.util.List;

public class AfterSaleRs extends RSBase<AfterSaleRs> {

    private List<AfterSaleInfo> list;

    public List<AfterSaleInfo> getList() {
        return list;
    }

    public void setList(List<AfterSaleInfo> list) {
        this.list = list;
    }

  
}
