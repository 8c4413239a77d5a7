/*
 * Page of VoucherInformation rows with a total.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.util.List;

public class WriteOffTheTicketResult extends RSBase<WriteOffTheTicketResult> {

    private List<VoucherInformation> list;
    /**
     * The total is a string, so it must be parsed before it can be used as a number.
     */
    private String total;

    public List<VoucherInformation> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }
}
