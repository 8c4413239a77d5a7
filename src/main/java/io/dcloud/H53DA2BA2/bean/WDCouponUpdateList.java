/*
 * No fields, only an empty constructor, so instances carry no data.
 */
package io.dcloud.H53DA2BA2.bean;

public class WDCouponUpdateList {

    public WDCouponUpdateList() {
    }
}
