/*
 * Binds the refund-management activity's tab bar and pager from its layout by ID, and clears both
 * on unbind. A missing or wrongly typed view makes construction throw, and a second unbind also
 * throws.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CosmeticRefundManageActivity_ViewBinding implements Unbinder {

    private CosmeticRefundManageActivity target;

    public CosmeticRefundManageActivity_ViewBinding(CosmeticRefundManageActivity target, View view) {
        this.target = target;

        target.menu_magic_indicator = Utils.findRequiredViewAsType(view, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
        // The field view_pager is looked up under the ID menu_view_pager, so the layout ID, not
        // the field name, must match.
        target.view_pager = Utils.findRequiredViewAsType(view, R.id.menu_view_pager, "field 'view_pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CosmeticRefundManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.menu_magic_indicator = null;
        target.view_pager = null;
    }
}
