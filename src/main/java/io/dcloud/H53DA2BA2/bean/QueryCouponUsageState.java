/*
 * Coupon usage check result, declared as an RSBase whose payload is the nested Data class.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.io.Serializable;

public class QueryCouponUsageState extends RSBase<QueryCouponUsageState.Data> {

    /**
     * Payload holding only an error message string.
     */
    public static class Data implements Serializable {

        private String errorMessage;

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
