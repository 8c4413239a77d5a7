/*
 * Connects the write-off activity's three text fields and its confirm button to views found by id
 * under a given root view, and sets all four back to null when unbound.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class CosmeticsSweepCodeWriteOffActivity_ViewBinding implements Unbinder {
  private CosmeticsSweepCodeWriteOffActivity target;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type fails at bind time
   * instead of surfacing later as a null field.
   */
  public CosmeticsSweepCodeWriteOffActivity_ViewBinding(CosmeticsSweepCodeWriteOffActivity target,
      View source) {
    this.target = target;

    target.voucher_code_et = Utils.findRequiredViewAsType(source, R.id.voucher_code_et, "field 'voucher_code_et'", EditText.class);
    target.customer_information_et = Utils.findRequiredViewAsType(source, R.id.customer_information_et, "field 'customer_information_et'", EditText.class);
    target.voucher_information_et = Utils.findRequiredViewAsType(source, R.id.voucher_information_et, "field 'voucher_information_et'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
  }

  @Override
  public void unbind() {
    CosmeticsSweepCodeWriteOffActivity target = this.target;
    // Only the first unbind is valid: the target reference is cleared before the fields, so a
    // repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voucher_code_et = null;
    target.customer_information_et = null;
    target.voucher_information_et = null;
    target.confirm = null;
  }
}
