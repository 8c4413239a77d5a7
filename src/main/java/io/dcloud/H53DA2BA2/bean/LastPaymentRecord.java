package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

/**
 * Carries only an end time string, read-only, through RSBase of itself.
 */
public class LastPaymentRecord extends RSBase<LastPaymentRecord> {

    private String endTime;

    public String getEndTime() {
        return endTime;
    }
}
