/*
 * Fills LoginActivity's view fields from a source view hierarchy by resource id and later clears
 * them again. The constructor looks up all twenty-two fields at once, so creating the binding
 * requires the layout to contain every one of those ids with a matching widget type. unbind drops
 * the target and each reference, and is meant to be called once.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound. unbind sets it to null, and that null also serves as the
   * marker that the bindings were already cleared.
   */
  private LoginActivity target;

  /**
   * Every lookup is required. ButterKnife's Utils throws IllegalStateException when an id is
   * absent from source, and uses the quoted description in the message. The AsType variants also
   * fail when the view is not the stated class; for example, tv_login must be a Button.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.ll_password_login = Utils.findRequiredViewAsType(source, R.id.ll_password_login, "field 'll_password_login'", LinearLayout.class);
    target.btn_password = Utils.findRequiredViewAsType(source, R.id.btn_password, "field 'btn_password'", TextView.class);
    // line_password, register_rl2, line_validateCode and register_rl are fetched without a type
    // check, so any View subclass is accepted for them.
    target.line_password = Utils.findRequiredView(source, R.id.line_password, "field 'line_password'");
    target.register_rl2 = Utils.findRequiredView(source, R.id.register_rl2, "field 'register_rl2'");
    target.et_register_mobile2 = Utils.findRequiredViewAsType(source, R.id.et_register_mobile2, "field 'et_register_mobile2'", EditText.class);
    target.ll_validateCode_login = Utils.findRequiredViewAsType(source, R.id.ll_validateCode_login, "field 'll_validateCode_login'", LinearLayout.class);
    target.btn_validateCode = Utils.findRequiredViewAsType(source, R.id.btn_validateCode, "field 'btn_validateCode'", TextView.class);
    target.line_validateCode = Utils.findRequiredView(source, R.id.line_validateCode, "field 'line_validateCode'");
    target.btn_register_validateCode = Utils.findRequiredViewAsType(source, R.id.btn_register_validateCode, "field 'btn_register_validateCode'", TextView.class);
    target.register_rl = Utils.findRequiredView(source, R.id.register_rl, "field 'register_rl'");
    target.et_register_mobile = Utils.findRequiredViewAsType(source, R.id.et_register_mobile, "field 'et_register_mobile'", EditText.class);
    target.et_validateCode = Utils.findRequiredViewAsType(source, R.id.et_validateCode, "field 'et_validateCode'", EditText.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", Button.class);
    target.wx_login = Utils.findRequiredViewAsType(source, R.id.wx_login, "field 'wx_login'", ImageView.class);
    target.environment_tv = Utils.findRequiredViewAsType(source, R.id.environment_tv, "field 'environment_tv'", TextView.class);
    target.login_agreement = Utils.findRequiredViewAsType(source, R.id.login_agreement, "field 'login_agreement'", TextView.class);
    target.ll_into_type = Utils.findRequiredViewAsType(source, R.id.ll_into_type, "field 'll_into_type'", LinearLayout.class);
    target.tv_selected_type = Utils.findRequiredViewAsType(source, R.id.tv_selected_type, "field 'tv_selected_type'", TextView.class);
    target.tv_register_tag = Utils.findRequiredViewAsType(source, R.id.tv_register_tag, "field 'tv_register_tag'", TextView.class);
    target.other_login_rl = Utils.findRequiredViewAsType(source, R.id.other_login_rl, "field 'other_login_rl'", RelativeLayout.class);
    target.btn_forgetpassword = Utils.findRequiredViewAsType(source, R.id.btn_forgetpassword, "field 'btn_forgetpassword'", TextView.class);
    target.privacy_policy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacy_policy'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field. A second call then sees null and
    // throws, instead of silently doing nothing.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding the view hierarchy after unbinding. This
    // list must match the constructor's assignments one for one, or a field would keep its view.
    target.ll_password_login = null;
    target.btn_password = null;
    target.line_password = null;
    target.register_rl2 = null;
    target.et_register_mobile2 = null;
    target.ll_validateCode_login = null;
    target.btn_validateCode = null;
    target.line_validateCode = null;
    target.btn_register_validateCode = null;
    target.register_rl = null;
    target.et_register_mobile = null;
    target.et_validateCode = null;
    target.tv_login = null;
    target.wx_login = null;
    target.environment_tv = null;
    target.login_agreement = null;
    target.ll_into_type = null;
    target.tv_selected_type = null;
    target.tv_register_tag = null;
    target.other_login_rl = null;
    target.btn_forgetpassword = null;
    target.privacy_policy = null;
  }
}
