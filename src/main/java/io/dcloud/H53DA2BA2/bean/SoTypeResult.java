/*
 * List response whose element is the nested SoTypeResultInfo: a SKU's name, its id and an int span
 * size.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;
import java.io.Serializable;

public class SoTypeResult extends RSList<SoTypeResult.SoTypeResultInfo> {

    public static class SoTypeResultInfo implements Serializable {

        /**
         * Primitive int, so a missing value reads as 0 rather than null.
         */
        private int spanSize;
        private String skuName;
        private String skuId;

        public String getSkuName() {
            return skuName;
        }

        public String getSkuId() {
            return skuId;
        }

        public int getSpanSize() {
            return spanSize;
        }

        /**
         * This is the only setter in this type; the id and the span size have none.
         */
        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }
    }
}
