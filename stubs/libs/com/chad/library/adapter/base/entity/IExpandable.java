// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served for the support RecyclerView): only the members this app calls.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** An item that BaseQuickAdapter.expand/collapse opens into its sub items. */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
