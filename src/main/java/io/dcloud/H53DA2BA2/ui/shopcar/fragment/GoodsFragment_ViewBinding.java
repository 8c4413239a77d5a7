/*
 * Connects GoodsFragment's five view fields to views found in an inflated layout, and clears them
 * again on unbind.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsFragment_ViewBinding implements Unbinder {
  private GoodsFragment target;

  /**
   * Each lookup fails with a message naming the field when the id is absent or the view has
   * another type, so the layout must contain all five ids.
   */
  public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
    this.target = target;

    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.tv_toolbar_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_sub_title, "field 'tv_toolbar_sub_title'", TextView.class);
    target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
    target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", ViewPager.class);
    target.iv_toolbar_back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'iv_toolbar_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsFragment target = this.target;
    // Single use: a second unbind throws. The target is cleared first, and the fields are then
    // nulled so the fragment no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_toolbar_title = null;
    target.tv_toolbar_sub_title = null;
    target.menu_magic_indicator = null;
    target.menu_view_pager = null;
    target.iv_toolbar_back = null;
  }
}
