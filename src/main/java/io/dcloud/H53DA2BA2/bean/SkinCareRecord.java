/*
 * Carries the same ticket fields as SkinCareInfo, but with updateTime in place of status, and is
 * typed through RSList with itself as the element. All values are strings with getters only, so
 * any absent value reads as null.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

public class SkinCareRecord extends RSList<SkinCareRecord> {

    private String ticketCode;
    private String updateTime;
    private String ticketName;
    private String phone;
    private String ticketAmount;

    public String getTicketCode() {
        return ticketCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getTicketName() {
        return ticketName;
    }

    public String getPhone() {
        return phone;
    }

    public String getTicketAmount() {
        return ticketAmount;
    }
}
