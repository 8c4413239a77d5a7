/*
 * Binds the view fields of CosmeticWriteOffActivity to views found by id inside a source view, and
 * releases them again. The constructor fills each field through findRequiredViewAsType, which
 * fails when a view is missing or has the wrong type and names the field in its message. unbind
 * sets every field back to null and can run only once. The id and type pairs here must match the
 * @BindView fields in the activity.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class CosmeticWriteOffActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind is detected.
   */
  private CosmeticWriteOffActivity target;

  public CosmeticWriteOffActivity_ViewBinding(CosmeticWriteOffActivity target, View source) {
    this.target = target;

    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
    target.enter_code_et = Utils.findRequiredViewAsType(source, R.id.enter_code_et, "field 'enter_code_et'", EditText.class);
    target.enter_code = Utils.findRequiredViewAsType(source, R.id.enter_code, "field 'enter_code'", EditText.class);
    target.receipt_name_tv = Utils.findRequiredViewAsType(source, R.id.receipt_name_tv, "field 'receipt_name_tv'", TextView.class);
    target.remarks_tv = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarks_tv'", TextView.class);
    target.goods_list = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goods_list'", LinearLayout.class);
    target.oder_goods_name = Utils.findRequiredViewAsType(source, R.id.oder_goods_name, "field 'oder_goods_name'", TextView.class);
    target.user_coupon_state = Utils.findRequiredViewAsType(source, R.id.user_coupon_state, "field 'user_coupon_state'", TextView.class);
    target.order_amount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'order_amount'", TextView.class);
    target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
    target.clear_enter_code = Utils.findRequiredViewAsType(source, R.id.clear_enter_code, "field 'clear_enter_code'", ImageView.class);
    target.special_price = Utils.findRequiredViewAsType(source, R.id.special_price, "field 'special_price'", TextView.class);
    target.ll_shuru = Utils.findRequiredViewAsType(source, R.id.ll_shuru, "field 'll_shuru'", LinearLayout.class);
    target.ll_daishu = Utils.findRequiredViewAsType(source, R.id.ll_daishu, "field 'll_daishu'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.iv__back = Utils.findRequiredViewAsType(source, R.id.iv__back, "field 'iv__back'", ImageView.class);
  }

  @Override
  public void unbind() {
    CosmeticWriteOffActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the guard already applies while
    // this unbind is still finishing.
    this.target = null;

    // Nulling each field lets the views be collected while the activity object still exists.
    target.confirm = null;
    target.enter_code_et = null;
    target.enter_code = null;
    target.receipt_name_tv = null;
    target.remarks_tv = null;
    target.goods_list = null;
    target.oder_goods_name = null;
    target.user_coupon_state = null;
    target.order_amount = null;
    target.clear_iv = null;
    target.clear_enter_code = null;
    target.special_price = null;
    target.ll_shuru = null;
    target.ll_daishu = null;
    target.submit = null;
    target.iv__back = null;
  }
}
