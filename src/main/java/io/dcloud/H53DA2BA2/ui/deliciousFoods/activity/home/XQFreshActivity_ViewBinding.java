/*
 * Binds XQFreshActivity's tab strip and pager fields by looking up their ids in the root view, and
 * unbind clears them. A second unbind throws because the activity reference is already null.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XQFreshActivity_ViewBinding implements Unbinder {
    private XQFreshActivity target;

    public XQFreshActivity_ViewBinding(XQFreshActivity target, View source) {
        this.target = target;

        target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
        // This id must exist in the activity's layout as a ViewPager, or binding fails with an
        // error naming this field.
        target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        XQFreshActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menu_magic_indicator = null;
        target.menu_view_pager = null;
    }
}
