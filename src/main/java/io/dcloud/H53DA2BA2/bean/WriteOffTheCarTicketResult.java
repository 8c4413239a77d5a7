/*
 * Page of ShopCarsInformation rows with a total count.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.util.List;

public class WriteOffTheCarTicketResult extends RSBase<WriteOffTheCarTicketResult> {

    private List<ShopCarsInformation> list;
    /**
     * An int, so an absent total reads as 0, unlike the string total in WriteOffTheTicketResult.
     */
    private int total;

    public List<ShopCarsInformation> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
