/*
 * Order detail object, declared as an RSBase of its own class. It holds the paid amount, status,
 * user name, order code, creation time, payment type and the item list.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.util.List;

public class OrderDetails extends RSBase<OrderDetails> {

    private String realAmount;
    private String status;
    private String userName;
    private String orderCode;
    private String createTime;
    private String payType;
    /**
     * Item lines as OrderItemOuts; the getter returns this list itself, so changes reach this
     * object and a missing list stays null.
     */
    private List<OrderItemOuts> orderItemOuts;

    public String getRealAmount() {
        return realAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayType() {
        return payType;
    }

    public List<OrderItemOuts> getOrderItemOuts() {
        return orderItemOuts;
    }
}
