/*
 * Wires the two annotated view fields of XQFreshActivity to views found by id under the given
 * root, and clears them again on unbind. findRequiredViewAsType throws if a view is absent or of
 * the wrong type. Unbind nulls both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XQFreshActivity_ViewBinding<T extends XQFreshActivity> implements Unbinder {
    protected T target;

    public XQFreshActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
        target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.menu_magic_indicator = null;
        target.menu_view_pager = null;

        this.target = null;
    }
}
