/*
 * Read-only order row holding code, creation time, price, phone, status, referrer, pictures, count
 * and commission. Every field is a string except the picture list. The class extends RSList
 * parameterized with its own type, and no field has a setter.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;
import java.util.List;

public class AppOrderList extends RSList<AppOrderList> {

    private String num;
    private String createTime;
    private String orderCode;
    private String orderPrices;
    private String prePhone;
    private String status;
    private String referrer;
    /**
     * No initializer, so this list is null until assigned; check it before iterating.
     */
    private List<String> pitures;
    /**
     * count and commission are strings, so any arithmetic on them needs parsing first.
     */
    private String count;
    private String commission;

    public String getNum() {
        return num;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderPrices() {
        return orderPrices;
    }

    public String getPrePhone() {
        return prePhone;
    }

    public String getStatus() {
        return status;
    }

    public String getReferrer() {
        return referrer;
    }

    public List<String> getPitures() {
        return pitures;
    }

    public String getCount() {
        return count;
    }

    public String getCommission() {
        return commission;
    }
}
