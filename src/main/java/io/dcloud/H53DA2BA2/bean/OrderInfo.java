/*
 * Read-only order row: paid time, paid amount, order code, status, id, user name, a SKU name and
 * the list of order items.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {

    private String paidTime;
    private String realAmount;
    private String orderCode;
    /**
     * Item list returned as is by its getter; it may be null when no items were given.
     */
    private List<OrderItemOuts> orderItemOuts;
    private String status;
    private String id;
    private String userName;
    /**
     * A single SKU name stored beside the item list; this class does not keep the two consistent.
     */
    private String skuName;

    public String getPaidTime() {
        return paidTime;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public List<OrderItemOuts> getOrderItemOuts() {
        return orderItemOuts;
    }

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getSkuName() {
        return skuName;
    }
}
