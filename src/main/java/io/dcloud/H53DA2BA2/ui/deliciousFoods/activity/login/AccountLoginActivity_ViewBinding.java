/*
 * Connects AccountLoginActivity's view fields to its layout. The constructor looks up each bound
 * id in the source view and assigns it to the target, and unbind clears those fields again, so the
 * two calls must come in that order.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  private AccountLoginActivity target;

  public AccountLoginActivity_ViewBinding(AccountLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view is of another
    // type; the quoted field name appears in that error.
    target.et_register_mobile = Utils.findRequiredViewAsType(source, R.id.et_register_mobile, "field 'et_register_mobile'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", Button.class);
    target.wx_login = Utils.findRequiredViewAsType(source, R.id.wx_login, "field 'wx_login'", ImageView.class);
    target.environment_tv = Utils.findRequiredViewAsType(source, R.id.environment_tv, "field 'environment_tv'", TextView.class);
    target.account_login_tv = Utils.findRequiredViewAsType(source, R.id.account_login_tv, "field 'account_login_tv'", TextView.class);
    target.login_agreement = Utils.findRequiredViewAsType(source, R.id.login_agreement, "field 'login_agreement'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountLoginActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views so the activity keeps no references to them after
    // unbinding.
    target.et_register_mobile = null;
    target.et_password = null;
    target.tv_login = null;
    target.wx_login = null;
    target.environment_tv = null;
    target.account_login_tv = null;
    target.login_agreement = null;
  }
}
