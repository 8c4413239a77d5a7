/*
 * Butter Knife view binding for ZsStaffForgetPasswordThirdActivity. The constructor finds the six
 * required views in the source view and assigns them to the activity's fields; unbind clears them
 * again.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ZsStaffForgetPasswordThirdActivity_ViewBinding implements Unbinder {
  private ZsStaffForgetPasswordThirdActivity target;

  /**
   * Each lookup is required, so a missing id or mismatched view type fails immediately, with the
   * quoted field name in the message.
   */
  public ZsStaffForgetPasswordThirdActivity_ViewBinding(
      ZsStaffForgetPasswordThirdActivity target, View source) {
    this.target = target;

    target.tvcolor_two_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_two_step, "field 'tvcolor_two_step'", TextView.class);
    target.bg_three_step = Utils.findRequiredViewAsType(source, R.id.bg_three_step, "field 'bg_three_step'", TextView.class);
    target.tvcolor_three_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_three_step, "field 'tvcolor_three_step'", TextView.class);
    target.bg_four_step = Utils.findRequiredViewAsType(source, R.id.bg_four_step, "field 'bg_four_step'", TextView.class);
    target.tvcolor_four_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_four_step, "field 'tvcolor_four_step'", TextView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", TextView.class);
  }

  @Override
  public void unbind() {
    ZsStaffForgetPasswordThirdActivity target = this.target;
    // After the first unbind target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields set in the constructor are nulled.
    target.tvcolor_two_step = null;
    target.bg_three_step = null;
    target.tvcolor_three_step = null;
    target.bg_four_step = null;
    target.tvcolor_four_step = null;
    target.btn_login = null;
  }
}
