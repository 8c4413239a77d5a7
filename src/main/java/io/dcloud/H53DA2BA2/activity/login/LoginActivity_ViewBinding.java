/*
 * Finds the login screen's five views in the inflated layout and assigns them to the activity's
 * fields, then clears those fields on unbind. Every lookup is required and checks the widget type,
 * so a missing id or a mismatched view fails when the binding is built, not at the first click.
 */
package io.dcloud.H53DA2BA2.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_register_validateCode=Utils.findRequiredViewAsType(source,R.id.btn_register_validateCode,"field 'btn_register_validateCode'", TextView.class);
    target.et_register_mobile=Utils.findRequiredViewAsType(source,R.id.et_register_mobile,"field 'et_register_mobile'", EditText.class);
    target.et_validateCode=Utils.findRequiredViewAsType(source,R.id.et_validateCode,"field 'et_validateCode'",EditText.class);
    target.tv_login=Utils.findRequiredViewAsType(source,R.id.tv_login,"field 'tv_login'",Button.class);
    target.wx_login=Utils.findRequiredViewAsType(source,R.id.wx_login,"field 'wx_login'",ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind is allowed only once. After the first call target is null, and a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_register_validateCode=null;
    target.et_register_mobile=null;
    target.et_validateCode=null;
    target.tv_login=null;
    target.wx_login=null;
    this.target = null;
  }
}
