/*
 * Binds MarketCouponCodeWriteOffActivity's three EditText fields and its confirm Button to views
 * found by id in the given root view, and clears them again on unbind.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MarketCouponCodeWriteOffActivity_ViewBinding implements Unbinder {
  private MarketCouponCodeWriteOffActivity target;

  public MarketCouponCodeWriteOffActivity_ViewBinding(MarketCouponCodeWriteOffActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    target.voucher_code_et = Utils.findRequiredViewAsType(source, R.id.voucher_code_et, "field 'voucher_code_et'", EditText.class);
    target.customer_information_et = Utils.findRequiredViewAsType(source, R.id.customer_information_et, "field 'customer_information_et'", EditText.class);
    target.voucher_information_et = Utils.findRequiredViewAsType(source, R.id.voucher_information_et, "field 'voucher_information_et'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
  }

  @Override
  public void unbind() {
    MarketCouponCodeWriteOffActivity target = this.target;
    // A second unbind throws because target was nulled by the first. Nulling the fields drops the
    // activity's hold on its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voucher_code_et = null;
    target.customer_information_et = null;
    target.voucher_information_et = null;
    target.confirm = null;
  }
}
