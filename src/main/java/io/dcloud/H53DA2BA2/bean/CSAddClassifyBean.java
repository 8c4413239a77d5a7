/*
 * Carries a list of names paired with one parent name; both fields are package-private, so
 * same-package code can read them without the accessors.
 */
package io.dcloud.H53DA2BA2.bean;

import java.util.List;

public class CSAddClassifyBean {
    List<String> gcName;
    String gcPname;

    public List<String> getGcName() {
        return gcName;
    }

    public void setGcName(List<String> gcName) {
        this.gcName = gcName;
    }

    public String getGcPname() {
        return gcPname;
    }

    public void setGcPname(String gcPname) {
        this.gcPname = gcPname;
    }
}
