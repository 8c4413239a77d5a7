// Stand-in for SwipeToLoadLayout (not served): the load-more trigger a footer implements.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    /** Loading has started. */
    void onLoadMore();
}
