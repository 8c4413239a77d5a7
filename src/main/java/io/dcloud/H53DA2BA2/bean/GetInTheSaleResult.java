package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.util.List;

/**
 * One page of on-sale goods: a GetInTheSaleInfo list and a string total, both read-only and null
 * if absent.
 */
public class GetInTheSaleResult extends RSBase<GetInTheSaleResult> {

    private List<GetInTheSaleInfo> list;
    private String total;

    public List<GetInTheSaleInfo> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }
}
