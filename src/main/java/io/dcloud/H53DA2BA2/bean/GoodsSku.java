package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

/**
 * Holds only a SKU name, read-only with no setter.
 */
public class GoodsSku implements Serializable {

    private String skuName;

    public String getSkuName() {
        return skuName;
    }
}
