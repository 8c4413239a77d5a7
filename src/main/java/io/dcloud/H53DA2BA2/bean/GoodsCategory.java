package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

/**
 * Read-only category reference with a parent id and a category name, both strings.
 */
public class GoodsCategory implements Serializable {

    private String parentId;
    private String categoryName;

    public String getParentId() {
        return parentId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
