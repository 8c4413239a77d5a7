/*
 * Binds seven view fields of MerchantRegistTwoActivity (the selected-type text, the next button,
 * four input fields and the code button) to their layout ids through ButterKnife's required
 * lookup. That lookup throws if an id is missing or holds another view class. unbind sets the same
 * fields back to null and throws IllegalStateException if it is called a second time.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MerchantRegistTwoActivity_ViewBinding implements Unbinder {
  private MerchantRegistTwoActivity target;

  public MerchantRegistTwoActivity_ViewBinding(MerchantRegistTwoActivity target, View source) {
    this.target = target;

    target.tv_selected_type = Utils.findRequiredViewAsType(source, R.id.tv_selected_type, "field 'tv_selected_type'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", TextView.class);
    target.et_merchant_phone = Utils.findRequiredViewAsType(source, R.id.et_merchant_phone, "field 'et_merchant_phone'", EditText.class);
    target.et_merchant_password = Utils.findRequiredViewAsType(source, R.id.et_merchant_password, "field 'et_merchant_password'", EditText.class);
    target.et_merchant_password2 = Utils.findRequiredViewAsType(source, R.id.et_merchant_password2, "field 'et_merchant_password2'", EditText.class);
    target.et_validateCode = Utils.findRequiredViewAsType(source, R.id.et_validateCode, "field 'et_validateCode'", EditText.class);
    target.btn_validateCode = Utils.findRequiredViewAsType(source, R.id.btn_validateCode, "field 'btn_validateCode'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after the target reference is nulled; the cleared
    // fields must match those bound above.
    MerchantRegistTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_selected_type = null;
    target.btn_next = null;
    target.et_merchant_phone = null;
    target.et_merchant_password = null;
    target.et_merchant_password2 = null;
    target.et_validateCode = null;
    target.btn_validateCode = null;
  }
}
