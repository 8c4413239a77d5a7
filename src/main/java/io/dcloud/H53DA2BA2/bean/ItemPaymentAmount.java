package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

/**
 * Read-only pair of totals, one without service and one with, both strings.
 */
public class ItemPaymentAmount implements Serializable {

    private String totalNoService;
    private String totalService;

    public String getTotalNoService() {
        return totalNoService;
    }

    public String getTotalService() {
        return totalService;
    }
}
