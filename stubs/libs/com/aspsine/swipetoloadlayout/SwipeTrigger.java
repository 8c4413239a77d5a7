// Stand-in for SwipeToLoadLayout (not served): the swipe trigger a header or footer implements.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    /** A pull starts. */
    void onPrepare();

    /** The pull moved: offset is positive for a header, negative for a footer. */
    void onMove(int offset, boolean complete, boolean automatic);

    /** The finger was lifted. */
    void onRelease();

    /** Refreshing or loading finished. */
    void onComplete();

    /** Back at rest. */
    void onReset();
}
