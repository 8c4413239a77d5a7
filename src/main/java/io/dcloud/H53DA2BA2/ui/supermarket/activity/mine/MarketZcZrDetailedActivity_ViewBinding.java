/*
 * Binds the magic indicator and the view pager of the transfer details activity, looking each up
 * by id in the given root view and casting it, and clears both on unbind.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MarketZcZrDetailedActivity_ViewBinding implements Unbinder {
  private MarketZcZrDetailedActivity target;

  public MarketZcZrDetailedActivity_ViewBinding(MarketZcZrDetailedActivity target, View source) {
    this.target = target;

    target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
    target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MarketZcZrDetailedActivity target = this.target;
    // A second unbind throws because the first one set target to null, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_magic_indicator = null;
    target.menu_view_pager = null;
  }
}
