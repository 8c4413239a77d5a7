// Stand-in for SwipeToLoadLayout (not served): the load-more trigger a footer implements, under the name its callers use.
package com.aspsine.swipetoloadlayout;

public interface c {
    /** Loading has started. */
    void a();
}
