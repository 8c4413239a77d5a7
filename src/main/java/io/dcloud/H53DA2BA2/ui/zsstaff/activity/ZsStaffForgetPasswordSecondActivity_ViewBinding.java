/*
 * Attaches seven views from a layout root to fields of the password-reset activity and later
 * detaches them. The constructor looks up each view by id and type and stores it on the activity.
 * unbind sets the same fields back to null, so the activity stops holding the views. unbind works
 * only once per instance.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ZsStaffForgetPasswordSecondActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs; null afterwards means the bindings are cleared.
   */
  private ZsStaffForgetPasswordSecondActivity target;

  public ZsStaffForgetPasswordSecondActivity_ViewBinding(
      ZsStaffForgetPasswordSecondActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.tvcolor_two_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_two_step, "field 'tvcolor_two_step'", TextView.class);
    target.bg_three_step = Utils.findRequiredViewAsType(source, R.id.bg_three_step, "field 'bg_three_step'", TextView.class);
    target.tvcolor_three_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_three_step, "field 'tvcolor_three_step'", TextView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_confirm = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'et_confirm'", EditText.class);
    // btn_next is bound as a TextView, so any TextView subclass in the layout fits.
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", TextView.class);
    target.tvcolor_four_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_four_step, "field 'tvcolor_four_step'", TextView.class);
  }

  @Override
  public void unbind() {
    ZsStaffForgetPasswordSecondActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvcolor_two_step = null;
    target.bg_three_step = null;
    target.tvcolor_three_step = null;
    target.et_password = null;
    target.et_confirm = null;
    target.btn_next = null;
    target.tvcolor_four_step = null;
  }
}
