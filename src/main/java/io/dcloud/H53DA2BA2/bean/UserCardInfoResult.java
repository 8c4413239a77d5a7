/*
 * Read-only card data for an account: a security code, an account name and a cardholder. Each is a
 * string that stays null until filled from outside.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class UserCardInfoResult extends RSBase<UserCardInfoResult> {

    private String securityCode;
    private String accountName;
    private String accountCardholder;

    public String getSecurityCode() {
        return securityCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountCardholder() {
        return accountCardholder;
    }
}
