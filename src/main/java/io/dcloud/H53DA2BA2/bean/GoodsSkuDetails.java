package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

/**
 * Detail row of a SKU with price, number, remark, name, deleted flag, id and sort number. Unlike
 * most beans here, it is editable through setters.
 */
public class GoodsSkuDetails implements Serializable {

    private String price;
    private String num;
    private String remark;
    private String name;
    /**
     * isDeleted is a string flag, so checking it needs string equality rather than a boolean test.
     */
    private String isDeleted;
    private String id;
    /**
     * sortNum is write-only: it has a setter but no getter, so nothing here reads it back.
     */
    private String sortNum;

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getRemark() {
        return remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setId(String id) {
        this.id = id;
    }
}
