/*
 * Extends RSBase with itself as the type argument and adds one status string.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class AdmissionAuditResult extends RSBase<AdmissionAuditResult> {

    private String status;

    public String getStatus() {
        return status;
    }
}
