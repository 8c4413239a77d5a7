/*
 * Butter Knife view binding for ZsStaffForgetPasswordActivity. The constructor looks up the seven
 * required views in the source view and stores them into the activity's fields. unbind nulls them
 * so the activity's views are no longer referenced.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ZsStaffForgetPasswordActivity_ViewBinding implements Unbinder {
  private ZsStaffForgetPasswordActivity target;

  /**
   * Each lookup is required, so a missing id or wrong view type fails at bind time. The quoted
   * field name is used in the error message.
   */
  public ZsStaffForgetPasswordActivity_ViewBinding(ZsStaffForgetPasswordActivity target,
      View source) {
    this.target = target;

    target.tvcolor_two_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_two_step, "field 'tvcolor_two_step'", TextView.class);
    // et_phone and et_verification are bound as EditText; the step labels and buttons are bound as
    // TextView.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'et_verification'", EditText.class);
    target.btn_getsms = Utils.findRequiredViewAsType(source, R.id.btn_getsms, "field 'btn_getsms'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", TextView.class);
    target.tvcolor_four_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_four_step, "field 'tvcolor_four_step'", TextView.class);
    target.tvcolor_three_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_three_step, "field 'tvcolor_three_step'", TextView.class);
  }

  @Override
  public void unbind() {
    ZsStaffForgetPasswordActivity target = this.target;
    // Guards against a double unbind: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, in the same set of seven.
    target.tvcolor_two_step = null;
    target.et_phone = null;
    target.et_verification = null;
    target.btn_getsms = null;
    target.btn_next = null;
    target.tvcolor_four_step = null;
    target.tvcolor_three_step = null;
  }
}
