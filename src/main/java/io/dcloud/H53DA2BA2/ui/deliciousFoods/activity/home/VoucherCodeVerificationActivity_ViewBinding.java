/*
 * Binds VoucherCodeVerificationActivity's three text fields and confirm button to the layout by
 * id, throwing through Utils.findRequiredViewAsType if any is absent or of another type. unbind
 * nulls them and throws if it is called twice.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class VoucherCodeVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null to detect a repeat call.
   */
  private VoucherCodeVerificationActivity target;

  public VoucherCodeVerificationActivity_ViewBinding(VoucherCodeVerificationActivity target,
      View source) {
    this.target = target;

    target.voucher_code_et = Utils.findRequiredViewAsType(source, R.id.voucher_code_et, "field 'voucher_code_et'", EditText.class);
    target.customer_information_et = Utils.findRequiredViewAsType(source, R.id.customer_information_et, "field 'customer_information_et'", EditText.class);
    target.voucher_information_et = Utils.findRequiredViewAsType(source, R.id.voucher_information_et, "field 'voucher_information_et'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
  }

  @Override
  public void unbind() {
    VoucherCodeVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voucher_code_et = null;
    target.customer_information_et = null;
    target.voucher_information_et = null;
    target.confirm = null;
  }
}
