/*
 * Holds one employee's details: identity id, work number, password, name, trial id, code and work
 * name. Every field is a String with a plain getter and setter that does no validation, so each
 * stays null until it is set.
 */
package io.dcloud.H53DA2BA2.bean;

public class ZsRegistUser {

    /**
     * employeesId : 身份id
     * workNumber : 工号
     * password : 新密码
     * employeesName : 姓名
     * tryId : 试用授权id
     * code:口令码
     */

    private String employeesId;
    private String workNumber;
    /**
     * Held as an ordinary String and returned as-is by getPassword.
     */
    private String password;
    private String employeesName;
    private String tryId;
    private String code;
    /**
     * workName is not covered by the field notes above and is separate from workNumber, so each
     * must be set on its own.
     */
    private String workName;

    public String getEmployeesId() {
        return employeesId;
    }

    public void setEmployeesId(String employeesId) {
        this.employeesId = employeesId;
    }

    public String getWorkNumber() {
        return workNumber;
    }

    public void setWorkNumber(String workNumber) {
        this.workNumber = workNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmployeesName() {
        return employeesName;
    }

    public void setEmployeesName(String employeesName) {
        this.employeesName = employeesName;
    }

    public String getTryId() {
        return tryId;
    }

    public void setTryId(String tryId) {
        this.tryId = tryId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }
}
