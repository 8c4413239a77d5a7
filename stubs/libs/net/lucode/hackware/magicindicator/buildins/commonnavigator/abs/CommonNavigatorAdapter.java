// Stand-in for MagicIndicator (not served): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.a_2;

/**
 * Supplies a CommonNavigator's titles and its indicator. Subclasses override either getCount,
 * getTitleView and getIndicator, or the three a(...) methods the navigator calls, as some callers
 * do under those names.
 */
public abstract class CommonNavigatorAdapter extends a_2 {
    public int getCount() {
        return 0;
    }

    public IPagerTitleView getTitleView(Context context, int index) {
        return null;
    }

    /** Null draws no indicator. */
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public int a() {
        return getCount();
    }

    @Override
    public IPagerTitleView a(Context context, int index) {
        return getTitleView(context, index);
    }

    @Override
    public IPagerIndicator a(Context context) {
        return getIndicator(context);
    }
}
