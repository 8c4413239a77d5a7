/*
 * Attaches the tab strip and pager views of WanDaVipEquityActivity to its two annotated fields,
 * and releases them on unbind. Both lookups are required and throw if the id is missing or the
 * view has another type. A second unbind throws IllegalStateException because target is cleared
 * first.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WanDaVipEquityActivity_ViewBinding implements Unbinder {
    private WanDaVipEquityActivity target;

    public WanDaVipEquityActivity_ViewBinding(WanDaVipEquityActivity target, View source) {
        this.target = target;

        target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
        target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        WanDaVipEquityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menu_magic_indicator = null;
        target.menu_view_pager = null;
    }
}
