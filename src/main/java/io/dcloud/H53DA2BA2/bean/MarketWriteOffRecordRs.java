/*
 * Holds a write-off summary: an order count, a total price, both stored as strings, and a list of
 * VerificationRecordList entries. It extends RSList typed on itself.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

import java.util.List;

/**
 * fun:核销记录
 */

public class MarketWriteOffRecordRs extends RSList<MarketWriteOffRecordRs> {

    /**
     * Stored as text, so a caller must parse it before doing any arithmetic.
     */
    private String verificaOrderCount;
    private String verificaOrderPrice;
    /**
     * Null until setVerificationRecordList is called; the getter returns the same list reference
     * that was set.
     */
    private List<VerificationRecordList> verificationRecordList;

    public String getVerificaOrderCount() {
        return verificaOrderCount;
    }

    public void setVerificaOrderCount(String verificaOrderCount) {
        this.verificaOrderCount = verificaOrderCount;
    }

    public String getVerificaOrderPrice() {
        return verificaOrderPrice;
    }

    public void setVerificaOrderPrice(String verificaOrderPrice) {
        this.verificaOrderPrice = verificaOrderPrice;
    }

    public List<VerificationRecordList> getVerificationRecordList() {
        return verificationRecordList;
    }

    public void setVerificationRecordList(List<VerificationRecordList> verificationRecordList) {
        this.verificationRecordList = verificationRecordList;
    }


}
