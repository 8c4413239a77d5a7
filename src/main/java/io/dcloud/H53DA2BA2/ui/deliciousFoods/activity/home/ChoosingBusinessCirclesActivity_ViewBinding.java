/*
 * Attaches the tab strip and the non-swipeable pager of the layout to
 * ChoosingBusinessCirclesActivity and detaches them again. The constructor must run before
 * initNavigator uses these two fields. unbind nulls them and clears the target, and it throws if
 * called twice.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseCustomScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ChoosingBusinessCirclesActivity_ViewBinding implements Unbinder {
    private ChoosingBusinessCirclesActivity target;

    public ChoosingBusinessCirclesActivity_ViewBinding(ChoosingBusinessCirclesActivity target, View source) {
        this.target = target;

        target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
        // The pager must be a BaseCustomScrollViewPager, since the activity calls setScrollable on
        // it.
        target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", BaseCustomScrollViewPager.class);
    }

    @Override
    public void unbind() {
        ChoosingBusinessCirclesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menu_magic_indicator = null;
        target.menu_view_pager = null;
    }
}
