/*
 * Connects SupermarketCommodityManageActivity's four bound view fields to the views of an inflated
 * layout and releases them later. The constructor looks up each id with findRequiredViewAsType,
 * which throws if a view is missing or has the wrong type. unbind nulls the same four fields and
 * works only once.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SupermarketCommodityManageActivity_ViewBinding implements Unbinder {
  private SupermarketCommodityManageActivity target;

  public SupermarketCommodityManageActivity_ViewBinding(SupermarketCommodityManageActivity target,
      View source) {
    this.target = target;

    target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
    target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", ViewPager.class);
    target.iv_toolbar_search = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'iv_toolbar_search'", ImageView.class);
    target.iv_toolbar_right = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'iv_toolbar_right'", TextView.class);
  }

  @Override
  public void unbind() {
    SupermarketCommodityManageActivity target = this.target;
    // A null target means unbind has already run, so a second call fails with
    // IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_magic_indicator = null;
    target.menu_view_pager = null;
    target.iv_toolbar_search = null;
    target.iv_toolbar_right = null;
  }
}
