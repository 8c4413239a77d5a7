/*
 * Links WanDaVipSetMealManageFragment's radioGroup and add_packages fields to their layout views;
 * add_packages is looked up by R.id.add_coupon. Both lookups are required. unbind clears the
 * fields once and throws IllegalStateException on a repeat call.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class WanDaVipSetMealManageFragment_ViewBinding implements Unbinder {
  private WanDaVipSetMealManageFragment target;

  public WanDaVipSetMealManageFragment_ViewBinding(WanDaVipSetMealManageFragment target,
      View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.add_packages = Utils.findRequiredViewAsType(source, R.id.add_coupon, "field 'add_packages'", TextView.class);
  }

  @Override
  public void unbind() {
    WanDaVipSetMealManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.add_packages = null;
  }
}
