/*
 * Serializable pair of an order's creation time and status, both strings, readable through getters
 * only.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class SupermarketOrderList implements Serializable {

    private String createTime;
    private String orderStatus;

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
