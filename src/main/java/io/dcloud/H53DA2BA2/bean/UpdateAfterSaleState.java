/*
 * Carries an after-sale update: the after-sale id, an explanation text, a receive image URL and an
 * int option, each with a plain getter and setter.
 */
package io.dcloud.H53DA2BA2.bean;

public class UpdateAfterSaleState {

    private String explain;
    /**
     * An int, so it is 0 when never set, unlike the String fields, which are null.
     */
    private int option;
    private String orderAfterSaleId;
    private String receiveImageUrl;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public String getOrderAfterSaleId() {
        return orderAfterSaleId;
    }

    public void setOrderAfterSaleId(String orderAfterSaleId) {
        this.orderAfterSaleId = orderAfterSaleId;
    }

    public String getReceiveImageUrl() {
        return receiveImageUrl;
    }

    public void setReceiveImageUrl(String receiveImageUrl) {
        this.receiveImageUrl = receiveImageUrl;
    }
}
