/*
 * Binds the indicator and pager fields of MarketOrderDetailsActivity to views found by id under
 * the source view, and clears them in unbind.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 超市：
 *     订单明细
 */
public class MarketOrderDetailsActivity_ViewBinding implements Unbinder {
  private MarketOrderDetailsActivity target;

  public MarketOrderDetailsActivity_ViewBinding(MarketOrderDetailsActivity target, View source) {
    this.target = target;

    target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
    target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MarketOrderDetailsActivity target = this.target;
    // A second unbind on the same binding throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_magic_indicator = null;
    target.menu_view_pager = null;
  }
}
