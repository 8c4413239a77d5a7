/*
 * Response model for the details of one after-sale case, built on RSBase typed with itself. It
 * carries the case record, the list of items involved and the list of tracking entries for the
 * case.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

import java.util.List;

public class AfterSaleDetailsRs extends RSBase<AfterSaleDetailsRs> {

    /**
     * Single case record; the item and tracking lists below go with it.
     */
    private OrderAfterSale orderAfterSale;
    /**
     * Both lists stay null until set, so readers must check for null before they iterate.
     */
    private List<OrderAfterSaleItem> orderAfterSaleItemList;
    private List<OrderAfterSaleTrack> orderAfterSaleTrackList;

    public OrderAfterSale getOrderAfterSale() {
        return orderAfterSale;
    }

    public void setOrderAfterSale(OrderAfterSale orderAfterSale) {
        this.orderAfterSale = orderAfterSale;
    }

    public List<OrderAfterSaleItem> getOrderAfterSaleItemList() {
        return orderAfterSaleItemList;
    }

    public void setOrderAfterSaleItemList(List<OrderAfterSaleItem> orderAfterSaleItemList) {
        this.orderAfterSaleItemList = orderAfterSaleItemList;
    }

    public List<OrderAfterSaleTrack> getOrderAfterSaleTrackList() {
        return orderAfterSaleTrackList;
    }

    public void setOrderAfterSaleTrackList(List<OrderAfterSaleTrack> orderAfterSaleTrackList) {
        this.orderAfterSaleTrackList = orderAfterSaleTrackList;
    }

}
