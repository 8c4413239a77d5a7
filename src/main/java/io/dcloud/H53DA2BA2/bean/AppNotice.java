package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

/**
 * Notice entry with one read-only text field, topContext, typed as RSList of itself.
 */
public class AppNotice extends RSList<AppNotice> {

    private String topContext;

    public String getTopContext() {
        return topContext;
    }
}
