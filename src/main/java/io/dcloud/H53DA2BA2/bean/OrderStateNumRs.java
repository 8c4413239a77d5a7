/*
 * Holds order counts per state and an automatic-order indicator, all as strings, and extends
 * RSBase typed on itself. The existing note above cancelled numbers states 0 to 6.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class OrderStateNumRs extends RSBase<OrderStateNumRs> {
    /**
     * 0.待发货(包括已付款,但未到确认的团购的订单)
     * 1.待收货
     * 2.已完成
     * 3.已取消
     * 4.待核销
     * 5.已核销
     * 6.是否有自动下单记录
     */
    private String cancelled;
    private String pendingReceipt;
    private String sendOutGoods;
    private String toBeWrittenOff;
    private String writtenOff;

    public String getIsAutomaticOrder() {
        return isAutomaticOrder;
    }

    public void setIsAutomaticOrder(String isAutomaticOrder) {
        this.isAutomaticOrder = isAutomaticOrder;
    }

    //是否含有自动下单订单
    private String isAutomaticOrder;

    public String getToBeWrittenOff() {
        return toBeWrittenOff;
    }

    public void setToBeWrittenOff(String toBeWrittenOff) {
        this.toBeWrittenOff = toBeWrittenOff;
    }

    public String getSendOutGoods() {
        return sendOutGoods;
    }

    public void setSendOutGoods(String sendOutGoods) {
        this.sendOutGoods = sendOutGoods;
    }

    public String getWrittenOff() {
        return writtenOff;
    }

    public void setWrittenOff(String writtenOff) {
        this.writtenOff = writtenOff;
    }

    public String getCancelled() {
        return cancelled;
    }

    public void setCancelled(String cancelled) {
        this.cancelled = cancelled;
    }

    public String getPendingReceipt() {
        return pendingReceipt;
    }

    public void setPendingReceipt(String pendingReceipt) {
        this.pendingReceipt = pendingReceipt;
    }
}
