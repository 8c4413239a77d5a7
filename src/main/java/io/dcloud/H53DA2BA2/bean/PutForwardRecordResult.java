/*
 * Cash-out record result, declared as an RSBase of its own class, holding a list of nested
 * records. Each record gives account name, bank card name, creation and update times, cash amount
 * and status as strings.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.io.Serializable;
import java.util.List;

public class PutForwardRecordResult extends RSBase<PutForwardRecordResult> {

    /**
     * Records list returned as is by its getter; a missing list stays null.
     */
    private List<PutForwardRecordResult.ItemPutForwardRecord> list;

    public List<PutForwardRecordResult.ItemPutForwardRecord> getList() {
        return list;
    }

    /**
     * One cash-out record; the amount is text and the update time may differ from the creation
     * time once the status changes.
     */
    public static class ItemPutForwardRecord implements Serializable {

        private String accountName;
        private String bankCardName;
        private String createTime;
        private String cashAmount;
        private String applyStatus;
        private String updateTime;

        public String getAccountName() {
            return accountName;
        }

        public String getBankCardName() {
            return bankCardName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCashAmount() {
            return cashAmount;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
