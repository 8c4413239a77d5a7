package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

/**
 * Payment record entry with a service price and creation time, typed as RSList of itself.
 */
public class ItemPaymentRecordResult extends RSList<ItemPaymentRecordResult> {

    private String servicePrice;
    private String createTime;

    public String getServicePrice() {
        return servicePrice;
    }

    public String getCreateTime() {
        return createTime;
    }
}
