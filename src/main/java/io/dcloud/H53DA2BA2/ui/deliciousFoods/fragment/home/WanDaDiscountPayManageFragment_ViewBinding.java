/*
 * Looks up the radio group, the add button and the add area in the inflated layout and stores them
 * in the fragment's fields; Utils.findRequiredViewAsType fails if any of them is missing or of the
 * wrong type. unbind nulls those fields once, and calling it again throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class WanDaDiscountPayManageFragment_ViewBinding implements Unbinder {
  private WanDaDiscountPayManageFragment target;

  public WanDaDiscountPayManageFragment_ViewBinding(WanDaDiscountPayManageFragment target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.add_coupon = Utils.findRequiredViewAsType(source, R.id.add_coupon, "field 'add_coupon'", TextView.class);
    target.add_rl = Utils.findRequiredViewAsType(source, R.id.add_rl, "field 'add_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WanDaDiscountPayManageFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.add_coupon = null;
    target.add_rl = null;
  }
}
