// Stand-in for MagicIndicator (not served): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

import android.content.Context;

/** Supplies the navigator's titles and indicator (CommonNavigatorAdapter under the name some callers use). */
public abstract class a_2 {
    /** The number of titles. */
    public abstract int a();

    /** The title view at index. */
    public abstract d a(Context context, int index);

    /** The indicator, or null for none. */
    public abstract c a(Context context);
}
