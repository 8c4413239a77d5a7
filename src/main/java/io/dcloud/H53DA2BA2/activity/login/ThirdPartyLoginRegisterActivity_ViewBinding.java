/*
 * Fills the five view fields of ThirdPartyLoginRegisterActivity from its layout and sets them back
 * to null on unbind.
 */
package io.dcloud.H53DA2BA2.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ThirdPartyLoginRegisterActivity_ViewBinding<T extends ThirdPartyLoginRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Each id must exist under source with the stated type, or the lookup throws. The
   * validation-code button is not among these; the activity finds it itself with findViewById in
   * initViews.
   */
  public ThirdPartyLoginRegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.other_login_rl = Utils.findRequiredViewAsType(source, R.id.other_login_rl, "field 'other_login_rl'", RelativeLayout.class);
    target.et_register_mobile = Utils.findRequiredViewAsType(source, R.id.et_register_mobile, "field 'et_register_mobile'", EditText.class);
    target.et_validateCode = Utils.findRequiredViewAsType(source, R.id.et_validateCode, "field 'et_validateCode'", EditText.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", Button.class);
    target.wx_login = Utils.findRequiredViewAsType(source, R.id.wx_login, "field 'wx_login'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.other_login_rl = null;
    target.et_register_mobile = null;
    target.et_validateCode = null;
    target.tv_login = null;
    target.wx_login = null;

    // Clearing target last makes a repeated unbind hit the already-cleared exception instead of
    // nulling fields again.
    this.target = null;
  }
}
