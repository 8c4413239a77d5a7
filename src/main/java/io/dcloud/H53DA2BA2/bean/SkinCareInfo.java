/*
 * Read-only holder of one ticket's code, name, status, phone and amount, all strings. No method
 * here sets a field, so every getter returns null until the fields are filled from outside.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class SkinCareInfo extends RSBase<SkinCareInfo> {

    private String ticketCode;
    private String status;
    private String ticketName;
    private String phone;
    private String ticketAmount;

    public String getTicketCode() {
        return ticketCode;
    }

    public String getStatus() {
        return status;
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
