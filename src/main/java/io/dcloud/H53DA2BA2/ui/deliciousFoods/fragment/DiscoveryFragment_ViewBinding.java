/*
 * Connects DiscoveryFragment's indicator, pager and overlay fields to views in a given root. The
 * overlay is looked up as a plain View with no cast.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiscoveryFragment_ViewBinding implements Unbinder {
    private DiscoveryFragment target;

    public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
        this.target = target;

        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.translucent = Utils.findRequiredView(source, R.id.translucent, "field 'translucent'");
    }

    @Override
    public void unbind() {
        DiscoveryFragment target = this.target;
        // Once unbound, the target reference is null, so calling unbind again throws instead of
        // touching the fragment's fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magic_indicator = null;
        target.view_pager = null;
        target.translucent = null;
    }
}
