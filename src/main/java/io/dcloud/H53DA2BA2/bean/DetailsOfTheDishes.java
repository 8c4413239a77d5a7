/*
 * Mutable holder of one detail string. The only constructor requires that string, so there is no
 * no-argument form.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class DetailsOfTheDishes implements Serializable {

    private String detail;

    public DetailsOfTheDishes(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
