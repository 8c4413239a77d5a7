/*
 * Request parameters for an after-sale query: page, shop id, status and a list of waiting-refund
 * entries. Each is set through a write-only setter, and the object is Serializable.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;
import java.util.List;

public class AfterSaleParam implements Serializable {

    private String page;
    private String shopId;
    private List<String> waitingRefund;
    private String status;

    public void setPage(String page) {
        this.page = page;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setWaitingRefund(List<String> waitingRefund) {
        this.waitingRefund = waitingRefund;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
