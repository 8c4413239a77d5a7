/*
 * Butter Knife binder for ZsStaffHomeFragment: the constructor fills its three @BindView fields
 * from the inflated layout, and unbind clears them again.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ZsStaffHomeFragment_ViewBinding implements Unbinder {
    private ZsStaffHomeFragment target;

    /**
     * Each lookup throws if the id is missing from source or has another view type, so a layout
     * change surfaces here at bind time.
     */
    public ZsStaffHomeFragment_ViewBinding(ZsStaffHomeFragment target, View source) {
        this.target = target;

        target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
        target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", ViewPager.class);
        target.search_rl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'search_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind call throw instead of silently repeating.
        ZsStaffHomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.menu_magic_indicator = null;
        target.menu_view_pager = null;
        target.search_rl = null;
    }
}
