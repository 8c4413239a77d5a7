/*
 * Node of a category tree with id, category name, parent name and status. It also holds a list of
 * children of its own type, so nesting can go to any depth.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;
import java.util.List;

public class BusinessCategoryListResult extends RSList<BusinessCategoryListResult> {

    private String parentName;
    private String categoryName;
    /**
     * Null when absent, so recursion over children must check for null as well as empty.
     */
    private List<BusinessCategoryListResult> children;
    private String id;
    private String status;

    public String getParentName() {
        return parentName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<BusinessCategoryListResult> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
