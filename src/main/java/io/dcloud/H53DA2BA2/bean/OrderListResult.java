/*
 * Order list wrapper with the same shape as OrderInfoResult: an RSBase of its own class holding
 * OrderInfo rows.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.util.List;

public class OrderListResult extends RSBase<OrderListResult> {

    private List<OrderInfo> list;

    public List<OrderInfo> getList() {
        return list;
    }
}
