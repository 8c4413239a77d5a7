/*
 * Binds the five annotated view fields of MobilePhoneVerificActivity to views found by id under
 * the given root, and nulls them on unbind. Utils.findRequiredViewAsType throws when an id is
 * missing or its view is of another class, so the layout must contain all five.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MobilePhoneVerificActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as already cleared.
   */
  private MobilePhoneVerificActivity target;

  public MobilePhoneVerificActivity_ViewBinding(MobilePhoneVerificActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised for a missing or mistyped view.
    target.submission = Utils.findRequiredViewAsType(source, R.id.submission, "field 'submission'", Button.class);
    target.get_validateCode = Utils.findRequiredViewAsType(source, R.id.get_validateCode, "field 'get_validateCode'", TextView.class);
    target.phone_number_et = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phone_number_et'", EditText.class);
    target.et_register_mobile = Utils.findRequiredViewAsType(source, R.id.et_register_mobile, "field 'et_register_mobile'", EditText.class);
    target.phone_number_tv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phone_number_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MobilePhoneVerificActivity target = this.target;
    // Only the first unbind succeeds; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.submission = null;
    target.get_validateCode = null;
    target.phone_number_et = null;
    target.et_register_mobile = null;
    target.phone_number_tv = null;
  }
}
