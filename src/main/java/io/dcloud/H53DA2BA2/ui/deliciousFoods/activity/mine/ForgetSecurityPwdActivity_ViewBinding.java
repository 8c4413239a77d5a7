/*
 * Binds the six annotated view fields of ForgetSecurityPwdActivity to views found by id under the
 * given root, and clears them again. Utils.findRequiredViewAsType throws if an id is absent or its
 * view has another class, and unbind may succeed only once.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ForgetSecurityPwdActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private ForgetSecurityPwdActivity target;

  public ForgetSecurityPwdActivity_ViewBinding(ForgetSecurityPwdActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the view is missing or has
    // the wrong type.
    target.set_password_et = Utils.findRequiredViewAsType(source, R.id.set_password_et, "field 'set_password_et'", EditText.class);
    target.phone_number_et = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phone_number_et'", EditText.class);
    target.et_register_mobile = Utils.findRequiredViewAsType(source, R.id.et_register_mobile, "field 'et_register_mobile'", EditText.class);
    target.confirm_password_et = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'confirm_password_et'", EditText.class);
    target.submission = Utils.findRequiredViewAsType(source, R.id.submission, "field 'submission'", Button.class);
    target.get_validateCode = Utils.findRequiredViewAsType(source, R.id.get_validateCode, "field 'get_validateCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetSecurityPwdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.set_password_et = null;
    target.phone_number_et = null;
    target.et_register_mobile = null;
    target.confirm_password_et = null;
    target.submission = null;
    target.get_validateCode = null;
  }
}
