/*
 * Connects WanDaVipCouponManageFragment's radioGroup and add_coupon fields to the views of its
 * inflated layout, and later clears them. The constructor requires both ids to be present with the
 * declared types. unbind nulls the fields once and throws IllegalStateException if it is called
 * again.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class WanDaVipCouponManageFragment_ViewBinding implements Unbinder {
  private WanDaVipCouponManageFragment target;

  public WanDaVipCouponManageFragment_ViewBinding(WanDaVipCouponManageFragment target,
      View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.add_coupon = Utils.findRequiredViewAsType(source, R.id.add_coupon, "field 'add_coupon'", TextView.class);
  }

  @Override
  public void unbind() {
    WanDaVipCouponManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.add_coupon = null;
  }
}
