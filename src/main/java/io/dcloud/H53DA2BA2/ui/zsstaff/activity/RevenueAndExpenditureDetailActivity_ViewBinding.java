/*
 * Assigns RevenueAndExpenditureDetailActivity's menu_magic_indicator and menu_view_pager from the
 * source view through findRequiredViewAsType, which throws when an id is missing or a view has the
 * wrong type. unbind nulls both fields and refuses a second call.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RevenueAndExpenditureDetailActivity_ViewBinding implements Unbinder {
  private RevenueAndExpenditureDetailActivity target;

  public RevenueAndExpenditureDetailActivity_ViewBinding(RevenueAndExpenditureDetailActivity target, View source) {
    this.target = target;

    target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
    target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RevenueAndExpenditureDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_magic_indicator = null;
    target.menu_view_pager = null;
  }
}
