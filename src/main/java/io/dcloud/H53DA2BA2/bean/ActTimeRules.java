/*
 * Time window with start and end hour and minute, week days and an id, each held as a string. It
 * has both getters and setters, so it can be built in code as well as read.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class ActTimeRules implements Serializable {

    /**
     * Each of the four time parts is a separate string, and nothing here checks ranges, so an end
     * before the start is not rejected.
     */
    private String endHour;
    private String endMinuts;
    private String startHour;
    private String startMinuts;
    private String weekDays;
    private String id;

    public String getEndHour() {
        return endHour;
    }

    public String getEndMinuts() {
        return endMinuts;
    }

    public String getStartHour() {
        return startHour;
    }

    public String getStartMinuts() {
        return startMinuts;
    }

    public String getWeekDays() {
        return weekDays;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setWeekDays(String weekDays) {
        this.weekDays = weekDays;
    }

    public String getId() {
        return id;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public void setEndMinuts(String endMinuts) {
        this.endMinuts = endMinuts;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public void setStartMinuts(String startMinuts) {
        this.startMinuts = startMinuts;
    }
}
