/*
 * Serializable holder of a single title string, exposed read-only.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class SoTypeMultiple implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }
}
