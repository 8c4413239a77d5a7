/*
 * Logistics entry with a code, two accept-time strings, a status and a remark, declared as an
 * RSList of its own class.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

public class OrderLogisticsRs extends RSList<OrderLogisticsRs> {

    private String sfCode;
    /**
     * Both accept-time fields are strings with underscores in their names, unlike the camel case
     * used elsewhere.
     */
    private String accept_time;
    private String accept_time_low;
    private String status;
    private String remark;

    public String getSfCode() {
        return sfCode;
    }

    public String getAccept_time() {
        return accept_time;
    }

    public String getAccept_time_low() {
        return accept_time_low;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
