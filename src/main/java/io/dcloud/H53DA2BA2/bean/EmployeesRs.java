/*
 * Read-only employee record with id, name, work name, work number, work state and rejection
 * reason, all strings.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class EmployeesRs extends RSBase<EmployeesRs> {

    private String workState;
    /**
     * Returned as stored; it may be null, since nothing in this class assigns it.
     */
    private String rejectedWhy;
    private String employeesName;
    private String workName;
    private String workNumber;
    private String employeesId;

    public String getWorkState() {
        return workState;
    }

    public String getRejectedWhy() {
        return rejectedWhy;
    }

    public String getEmployeesName() {
        return employeesName;
    }

    public String getWorkName() {
        return workName;
    }

    public String getWorkNumber() {
        return workNumber;
    }

    public String getEmployeesId() {
        return employeesId;
    }
}
