/*
 * Model for one appointment record, built on RSList typed with itself. It holds the try and
 * project being booked, the date and time, the booking user and mobile, the cashier handling it
 * and a remark. It also holds the shop's address, mobile and coordinates, a distance value, and
 * creator, updater and timestamp audit fields. Every field is a String with a plain getter and
 * setter, so no parsing or checking happens in this class.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

public class AppointRecordRs extends RSList<AppointRecordRs> {

    /**
     * tryId and tryName go together as id and display name, as do cashierId and cashierNickName.
     */
    private String tryId;
    private String cashierId;
    private String tryName;
    private String projectName;
    /**
     * Date and time are kept in separate string fields, so code that needs a single moment must
     * combine and parse both.
     */
    private String appointmentDate;
    /**
     * Id, name and mobile of the person who made the booking.
     */
    private String appointmentUserId;
    private String appointmentTime;
    private String appointmentUserName;
    private String cashierNickName;
    private String appointmentMobile;
    private String remark;
    /**
     * The type is free text here; no set of values is enforced.
     */
    private String appointmentType;
    /**
     * The distance arrives as a string, so sorting or comparing by it needs numeric parsing.
     */
    private String twoDistance;
    private String createBy;
    private String updateBy;
    private String createTime;
    private String updateTime;
    private String id;
    /**
     * Coordinates are strings; convert both before use with maps or distance maths, and handle
     * null when the shop has none.
     */
    private String latitude;
    private String longitude;
    /**
     * Shop contact fields are copied onto each record rather than linked to a shop object.
     */
    private String shopAddr;
    private String shopMobile;

    /**
     * The accessors are not in field order; each one still reads or writes only its own field.
     */
    public String getCashierNickName() {
        return cashierNickName;
    }

    public void setCashierNickName(String cashierNickName) {
        this.cashierNickName = cashierNickName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTryId() {
        return tryId;
    }

    public void setTryId(String tryId) {
        this.tryId = tryId;
    }

    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public String getTryName() {
        return tryName;
    }

    public void setTryName(String tryName) {
        this.tryName = tryName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getAppointmentUserId() {
        return appointmentUserId;
    }

    public void setAppointmentUserId(String appointmentUserId) {
        this.appointmentUserId = appointmentUserId;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getAppointmentUserName() {
        return appointmentUserName;
    }

    public void setAppointmentUserName(String appointmentUserName) {
        this.appointmentUserName = appointmentUserName;
    }

    public String getAppointmentMobile() {
        return appointmentMobile;
    }

    public void setAppointmentMobile(String appointmentMobile) {
        this.appointmentMobile = appointmentMobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAppointmentType() {
        return appointmentType;
    }

    public void setAppointmentType(String appointmentType) {
        this.appointmentType = appointmentType;
    }

    public String getTwoDistance() {
        return twoDistance;
    }

    public void setTwoDistance(String twoDistance) {
        this.twoDistance = twoDistance;
    }

    /**
     * The longitude accessors come before the latitude ones; keep the pair in step when the
     * coordinates change.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getShopAddr() {
        return shopAddr;
    }

    public void setShopAddr(String shopAddr) {
        this.shopAddr = shopAddr;
    }

    public String getShopMobile() {
        return shopMobile;
    }

    public void setShopMobile(String shopMobile) {
        this.shopMobile = shopMobile;
    }

    /**
     * Audit accessors: the creation and update times followed by who created and who last updated
     * the record.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }
}
