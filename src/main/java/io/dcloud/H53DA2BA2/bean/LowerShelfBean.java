/*
 * Holds a package-private list of LowerShelfStatusList entries, returned and stored by reference
 * through its getter and setter; null until set.
 */
package io.dcloud.H53DA2BA2.bean;

import java.util.List;

public class LowerShelfBean {

    List<LowerShelfStatusList> statusList;

    public List<LowerShelfStatusList> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<LowerShelfStatusList> statusList) {
        this.statusList = statusList;
    }

}
