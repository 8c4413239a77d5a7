// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served for the support RecyclerView): only the members this app calls.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** Base for an expandable item that holds its sub items and whether they are shown. */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> subItems) {
        mSubItems = subItems;
    }
}
