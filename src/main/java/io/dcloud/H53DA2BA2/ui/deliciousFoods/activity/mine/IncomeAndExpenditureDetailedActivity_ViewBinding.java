/*
 * Binds the tab strip and pager fields of IncomeAndExpenditureDetailedActivity to views found by
 * id under the given root, and clears them on unbind. A missing view or a view of the wrong class
 * makes the constructor throw.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IncomeAndExpenditureDetailedActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards means the bindings were already cleared.
   */
  private IncomeAndExpenditureDetailedActivity target;

  public IncomeAndExpenditureDetailedActivity_ViewBinding(IncomeAndExpenditureDetailedActivity target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or mistyped.
    target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
    target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    IncomeAndExpenditureDetailedActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_magic_indicator = null;
    target.menu_view_pager = null;
  }
}
