/*
 * Read-only bank card row with bank name, card type and card number.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

public class BankCardRs extends RSList<BankCardRs> {

    /**
     * The only non-String field; it is a boxed Long, so getId can return null.
     */
    private Long id;
    private String bankName;
    private String cardType;
    private String cardNo;

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public Long getId() {
        return id;
    }
}
