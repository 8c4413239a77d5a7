/*
 * Binds the staff registration screen's ten annotated views: the constructor looks each one up by
 * id in source and stores it in the matching activity field, and unbind clears the target
 * reference and all of those fields.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ZsStaffRegistActivity_ViewBinding implements Unbinder {
  private ZsStaffRegistActivity target;

  public ZsStaffRegistActivity_ViewBinding(ZsStaffRegistActivity target, View source) {
    this.target = target;

    // Every lookup is required and typed; the quoted field name appears in the error raised when
    // the id is missing or the view has another type. et_shop_name is bound as a TextView,
    // matching its declaration.
    target.tv_selected_type = Utils.findRequiredViewAsType(source, R.id.tv_selected_type, "field 'tv_selected_type'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", TextView.class);
    target.et_merchant_phone = Utils.findRequiredViewAsType(source, R.id.et_merchant_phone, "field 'et_merchant_phone'", EditText.class);
    target.et_merchant_password = Utils.findRequiredViewAsType(source, R.id.et_merchant_password, "field 'et_merchant_password'", EditText.class);
    target.et_merchant_password2 = Utils.findRequiredViewAsType(source, R.id.et_merchant_password2, "field 'et_merchant_password2'", EditText.class);
    target.et_validateCode = Utils.findRequiredViewAsType(source, R.id.et_validateCode, "field 'et_validateCode'", EditText.class);
    target.btn_validateCode = Utils.findRequiredViewAsType(source, R.id.btn_validateCode, "field 'btn_validateCode'", TextView.class);
    target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", TextView.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_empno = Utils.findRequiredViewAsType(source, R.id.et_empno, "field 'et_empno'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target reference is cleared before the fields, so calling unbind a second time throws
    // IllegalStateException rather than clearing again.
    ZsStaffRegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_selected_type = null;
    target.btn_next = null;
    target.et_merchant_phone = null;
    target.et_merchant_password = null;
    target.et_merchant_password2 = null;
    target.et_validateCode = null;
    target.btn_validateCode = null;
    target.et_shop_name = null;
    target.et_user_name = null;
    target.et_empno = null;
  }
}
