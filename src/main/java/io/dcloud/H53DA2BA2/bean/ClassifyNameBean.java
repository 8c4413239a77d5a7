/*
 * Holds a classify name, an optional goodsClassId and an int index, with value equality over all
 * three so instances can be compared or used as hash keys.
 */
package io.dcloud.H53DA2BA2.bean;

public class ClassifyNameBean {
    private String classifyName;
    private String goodsClassId;
    /**
     * Starts at -1 under every constructor; since equals checks it, beans with the same name and
     * id but index 0 and -1 are not equal.
     */
    private int index = -1;

    public ClassifyNameBean() {
    }

    public ClassifyNameBean(String classifyName) {
        this.classifyName = classifyName;
    }

    public ClassifyNameBean(String classifyName, String goodsClassId) {
        this.classifyName = classifyName;
        this.goodsClassId = goodsClassId;
    }

    public String getGoodsClassId() {
        return goodsClassId;
    }

    public void setGoodsClassId(String goodsClassId) {
        this.goodsClassId = goodsClassId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing runtime classes means a subclass instance never equals a ClassifyNameBean.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ClassifyNameBean that = (ClassifyNameBean) o;

        return (index == that.index) && strEquals(classifyName, that.classifyName) && strEquals(goodsClassId, that.goodsClassId);
    }

    @Override
    public int hashCode() {
        int result = classifyName != null ? classifyName.hashCode() : 0;
        result = 31 * result + (goodsClassId != null ? goodsClassId.hashCode() : 0);
        // Example: null name, null id and index -1 give 31*(31*0+0)+(-1) = -1.
        result = 31 * result + index;
        return result;
    }

    /**
     * True when both are null or the same reference; false when only a is null.
     */
    public boolean strEquals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }
}
