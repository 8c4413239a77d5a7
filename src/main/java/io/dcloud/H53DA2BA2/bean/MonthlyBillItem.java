/*
 * Year header row for a grouped bill list: it extends the adapter library's expandable item, with
 * MonthlyBillResult.MonthlyBillItem as its child type, and holds only the year text.
 */
package io.dcloud.H53DA2BA2.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class MonthlyBillItem extends AbstractExpandableItem<MonthlyBillResult.MonthlyBillItem> implements MultiItemEntity, Serializable {

    private String year;

    public MonthlyBillItem(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }

    /**
     * Type 1 marks this header row; the child bill rows report 2, which lets a multi-type adapter
     * pick a layout for each.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
