/*
 * Wraps a list of SkuIdandInventory pairs in a package-access field that is null until set; the
 * getter returns that same list.
 */
package io.dcloud.H53DA2BA2.bean;

import java.util.List;

public class UpdateGoodsInventoryBean {

    List<SkuIdandInventory> skuIdandInventory;

    public List<SkuIdandInventory> getSkuIdandInventory() {
        return skuIdandInventory;
    }

    public void setSkuIdandInventory(List<SkuIdandInventory> skuIdandInventory) {
        this.skuIdandInventory = skuIdandInventory;
    }
}
