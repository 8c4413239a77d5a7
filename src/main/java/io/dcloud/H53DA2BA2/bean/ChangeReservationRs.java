/*
 * Read-only record of a reservation change with creation time, date-time info and the operating
 * cashier's name, all kept as raw strings.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

public class ChangeReservationRs extends RSList<ChangeReservationRs> {

    private String createTime;
    private String dateTimeInfo;
    private String operationCashierName;

    public String getCreateTime() {
        return createTime;
    }

    public String getDateTimeInfo() {
        return dateTimeInfo;
    }

    public String getOperationCashierName() {
        return operationCashierName;
    }
}
