/*
 * Connects each annotated view field of SecuritySettingActivity to its layout view by id, and
 * clears those fields again on unbind. The constructor looks up nine views in source. Each lookup
 * fails if its view is absent, and the string argument names the field in that error. unbind may
 * run only once: it first drops the target reference, so a second call finds it null and throws
 * IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class SecuritySettingActivity_ViewBinding implements Unbinder {
  private SecuritySettingActivity target;

  public SecuritySettingActivity_ViewBinding(SecuritySettingActivity target, View source) {
    this.target = target;

    target.setting_security_pwd_rl = Utils.findRequiredViewAsType(source, R.id.setting_security_pwd_rl, "field 'setting_security_pwd_rl'", RelativeLayout.class);
    target.modify_security_pwd_rl = Utils.findRequiredViewAsType(source, R.id.modify_security_pwd_rl, "field 'modify_security_pwd_rl'", RelativeLayout.class);
    target.forget_security_pwd_rl = Utils.findRequiredViewAsType(source, R.id.forget_security_pwd_rl, "field 'forget_security_pwd_rl'", RelativeLayout.class);
    // The divider views are plain View fields, so they are looked up without a type check.
    target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
    target.line_view2 = Utils.findRequiredView(source, R.id.line_view2, "field 'line_view2'");
    target.setting_login_password_rl = Utils.findRequiredViewAsType(source, R.id.setting_login_password_rl, "field 'setting_login_password_rl'", RelativeLayout.class);
    target.modify_login_password_rl = Utils.findRequiredViewAsType(source, R.id.modify_login_password_rl, "field 'modify_login_password_rl'", RelativeLayout.class);
    target.forget_login_password_rl = Utils.findRequiredViewAsType(source, R.id.forget_login_password_rl, "field 'forget_login_password_rl'", RelativeLayout.class);
    target.security_setting_ll = Utils.findRequiredViewAsType(source, R.id.security_setting_ll, "field 'security_setting_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SecuritySettingActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the activity object stays alive.
    target.setting_security_pwd_rl = null;
    target.modify_security_pwd_rl = null;
    target.forget_security_pwd_rl = null;
    target.line_view = null;
    target.line_view2 = null;
    target.setting_login_password_rl = null;
    target.modify_login_password_rl = null;
    target.forget_login_password_rl = null;
    target.security_setting_ll = null;
  }
}
