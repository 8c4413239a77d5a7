// Stand-in for SwipeToLoadLayout (not served): the swipe trigger a header or footer implements, under the name its callers use.
package com.aspsine.swipetoloadlayout;

public interface e {
    /** A pull starts. */
    void b();

    /** The pull moved: offset is positive for a header, negative for a footer. */
    void a(int offset, boolean complete, boolean automatic);

    /** The finger was lifted. */
    void c();

    /** Refreshing or loading finished. */
    void d();

    /** Back at rest. */
    void e();
}
