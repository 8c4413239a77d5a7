/*
 * Binds the order details screen's annotated views: the constructor looks up each one by id in
 * source and assigns it to the matching activity field, and unbind clears them again.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ZsStaffOrderDetailsActivity_ViewBinding implements Unbinder {
  private ZsStaffOrderDetailsActivity target;

  public ZsStaffOrderDetailsActivity_ViewBinding(ZsStaffOrderDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed; the quoted field name appears in the error raised when
    // the id is missing or the view has another type.
    target.goods_list_ll = Utils.findRequiredViewAsType(source, R.id.goods_list_ll, "field 'goods_list_ll'", LinearLayout.class);
    target.oder_code_tv = Utils.findRequiredViewAsType(source, R.id.oder_code_tv, "field 'oder_code_tv'", TextView.class);
    target.application_time_tv = Utils.findRequiredViewAsType(source, R.id.application_time_tv, "field 'application_time_tv'", TextView.class);
    target.fuzhi_tv = Utils.findRequiredViewAsType(source, R.id.fuzhi_tv, "field 'fuzhi_tv'", TextView.class);
    target.goods_num = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goods_num'", TextView.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target reference is cleared before the fields, so a second unbind call throws instead of
    // running twice.
    ZsStaffOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_list_ll = null;
    target.oder_code_tv = null;
    target.application_time_tv = null;
    target.fuzhi_tv = null;
    target.goods_num = null;
    target.total_amount = null;
  }
}
