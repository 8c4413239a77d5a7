/*
 * Response list of monthly bills, declared as an RSList of the nested item class. Each item holds
 * a time range, service totals, a billed marker and a service price as strings. It also implements
 * the adapter library's MultiItemEntity so it can sit under a year header in the same list.
 */
package io.dcloud.H53DA2BA2.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import io.dcloud.H53DA2BA2.libbasic.bean.RSList;
import java.io.Serializable;

public class MonthlyBillResult extends RSList<MonthlyBillResult.MonthlyBillItem> {

    /**
     * Same simple name as the top-level MonthlyBillItem header class; refer to this one as
     * MonthlyBillResult.MonthlyBillItem to avoid importing the wrong type.
     */
    public static class MonthlyBillItem implements Serializable, MultiItemEntity {

        private String startDoTime;
        private String totalService;
        /**
         * Billed marker kept as text, so callers compare its string value.
         */
        private String isBill;
        private String totalNoService;
        private String endDoTime;
        private String servicePrice;

        public String getStartDoTime() {
            return startDoTime;
        }

        public String getTotalService() {
            return totalService;
        }

        public String getIsBill() {
            return isBill;
        }

        public String getTotalNoService() {
            return totalNoService;
        }

        public String getEndDoTime() {
            return endDoTime;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        /**
         * Type 2 distinguishes these bill rows from the year headers, which return 1.
         */
        @Override
        public int getItemType() {
            return 2;
        }
    }
}
