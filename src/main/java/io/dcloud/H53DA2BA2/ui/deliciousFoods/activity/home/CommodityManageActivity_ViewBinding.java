/*
 * Fills the tab strip, pager and add-goods button of CommodityManageActivity from its layout and
 * clears them again. The constructor resolves each required id inside source, so initView can use
 * add_goods and initNavigator can use the other two. unbind nulls the three fields and the target,
 * and a second call throws.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommodityManageActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind. unbind checks this value to refuse a repeat call.
     */
    private CommodityManageActivity target;

    public CommodityManageActivity_ViewBinding(CommodityManageActivity target, View source) {
        this.target = target;

        target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
        target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", ViewPager.class);
        // Like the lookups above, this one fails with an error naming the field if the id is
        // missing or the view is not a TextView.
        target.add_goods = Utils.findRequiredViewAsType(source, R.id.add_goods, "field 'add_goods'", TextView.class);
    }

    @Override
    public void unbind() {
        CommodityManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menu_magic_indicator = null;
        target.menu_view_pager = null;
        target.add_goods = null;
    }
}
