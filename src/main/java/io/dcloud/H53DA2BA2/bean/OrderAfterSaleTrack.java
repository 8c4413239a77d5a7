/*
 * Read-only step in an after-sale history: who created it, the order code, an explanation, a memo,
 * an image value, the creation time and the status.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class OrderAfterSaleTrack implements Serializable {

    private String createBy;
    private String orderCode;
    private String afterSaleExplain;
    private String afterSaleMemo;
    /**
     * Image reference kept as a single string; the class does not split it, so any list of images
     * is packed by the sender.
     */
    private String afterSaleImageUrl;
    private String createTime;
    private String status;

    public String getCreateBy() {
        return createBy;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getAfterSaleExplain() {
        return afterSaleExplain;
    }

    public String getAfterSaleMemo() {
        return afterSaleMemo;
    }

    public String getAfterSaleImageUrl() {
        return afterSaleImageUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }
}
