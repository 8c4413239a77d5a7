/*
 * Connects the six annotated input fields and buttons of the forgot-login-password activity to
 * their layout views, and releases them. The constructor looks up each id in source with a type
 * check. unbind clears the fields once and throws on a second call.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ForgetLoginPwdActivity_ViewBinding implements Unbinder {
  private ForgetLoginPwdActivity target;

  public ForgetLoginPwdActivity_ViewBinding(ForgetLoginPwdActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, naming the field, before the activity's
    // initView runs.
    target.set_password_et = Utils.findRequiredViewAsType(source, R.id.set_password_et, "field 'set_password_et'", EditText.class);
    target.phone_number_et = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phone_number_et'", EditText.class);
    target.verif_code_tv = Utils.findRequiredViewAsType(source, R.id.verif_code_tv, "field 'verif_code_tv'", EditText.class);
    target.confirm_password_et = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'confirm_password_et'", EditText.class);
    target.submission = Utils.findRequiredViewAsType(source, R.id.submission, "field 'submission'", Button.class);
    target.get_validateCode = Utils.findRequiredViewAsType(source, R.id.get_validateCode, "field 'get_validateCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetLoginPwdActivity target = this.target;
    // A repeat unbind is rejected, since the target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_password_et = null;
    target.phone_number_et = null;
    target.verif_code_tv = null;
    target.confirm_password_et = null;
    target.submission = null;
    target.get_validateCode = null;
  }
}
