package io.dcloud.H53DA2BA2.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Butter Knife binding for the detail screen. It finds the indicator and the view pager by ID and
 * assigns them to the activity's fields, and unbind clears them again.
 */
public class IncomeAndExpenditureDetailedActivity_ViewBinding<T extends IncomeAndExpenditureDetailedActivity> implements Unbinder {
  protected T target;

  public IncomeAndExpenditureDetailedActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either ID is missing from the inflated layout or its view has the wrong type.
    target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
    target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.menu_magic_indicator = null;
    target.menu_view_pager = null;

    this.target = null;
  }
}
