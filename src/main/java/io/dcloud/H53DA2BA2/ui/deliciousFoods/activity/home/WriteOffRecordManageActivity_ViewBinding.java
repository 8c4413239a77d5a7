/*
 * Binds four views of WriteOffRecordManageActivity's layout into its fields and clears them again.
 * The constructor looks up each id in the given root view and casts it to the field's type. unbind
 * drops the activity reference and nulls the fields, so the binding can be released only once.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WriteOffRecordManageActivity_ViewBinding implements Unbinder {
    private WriteOffRecordManageActivity target;

    public WriteOffRecordManageActivity_ViewBinding(WriteOffRecordManageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or the view has another
        // type, and the quoted field name appears in that error message.
        target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.iv_toolbar_search = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'iv_toolbar_search'", ImageView.class);
        target.translucent = Utils.findRequiredView(source, R.id.translucent, "field 'translucent'");
    }

    @Override
    public void unbind() {
        WriteOffRecordManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menu_magic_indicator = null;
        target.view_pager = null;
        target.iv_toolbar_search = null;
        target.translucent = null;
    }
}
