package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

/**
 * Adds a read-only cashier id to RSBase, typed with Administrator instead of itself.
 */
public class BusinessAdministrator extends RSBase<Administrator> {

    private String cashierId;

    public String getCashierId() {
        return cashierId;
    }
}
