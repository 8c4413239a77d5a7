/*
 * Has no fields and only a no-argument constructor, so instances carry no data.
 */
package io.dcloud.H53DA2BA2.bean;

public class UpdateAfterSalesList {

    public UpdateAfterSalesList() {
    }
}
