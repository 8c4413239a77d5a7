/*
 * Connects the category screen's indicator and pager fields to views in the layout by id, and
 * clears them on unbind.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseCustomScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SelectCategoryActivity_ViewBinding implements Unbinder {

	private SelectCategoryActivity target;

	public SelectCategoryActivity_ViewBinding(SelectCategoryActivity target, View source) {
		this.target = target;

		target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
		// Typed as the custom pager, so setScrollable can be called on the field.
		target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", BaseCustomScrollViewPager.class);
	}

	@Override
	public void unbind() {
		SelectCategoryActivity target = this.target;
		// The first unbind clears target, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.menu_magic_indicator = null;
		target.menu_view_pager = null;
	}
}
