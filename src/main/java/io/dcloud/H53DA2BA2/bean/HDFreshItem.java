/*
 * Holds a title, a start time, an end time and an isAdd flag, all as strings, set together by the
 * only constructor and changeable afterwards through setters. It implements Serializable, and none
 * of the values is parsed, so a time stays in whatever text form it was given.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class HDFreshItem implements Serializable {

    private String hd_title;
    private String hd_time;
    private String end_time;
    private String isAdd;

    /**
     * Arguments map in order to hd_title, hd_time, end_time and isAdd; the first two parameters
     * have names unlike their fields, so only the last two need this.
     */
    public HDFreshItem(String title, String time,String end_time,String isAdd){
        hd_title = title;
        hd_time = time;
        this.end_time = end_time;
        this.isAdd = isAdd;
    }

    public String getHd_title() {
        return hd_title;
    }

    public void setHd_title(String hd_title) {
        this.hd_title = hd_title;
    }

    public String getHd_time() {
        return hd_time;
    }

    public void setHd_time(String hd_time) {
        this.hd_time = hd_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

}
