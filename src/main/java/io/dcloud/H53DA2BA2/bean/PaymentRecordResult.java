/*
 * Payment record result that holds only an end time string, declared as an RSBase of its own
 * class.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class PaymentRecordResult extends RSBase<PaymentRecordResult> {

    private String endTime;

    public String getEndTime() {
        return endTime;
    }
}
