/*
 * Connects DataRecordActivity's view fields to its layout and clears them again later. The
 * constructor looks up each of the eleven views in source by id and assigns it, cast to its type,
 * to the matching field. unbind nulls the same fields and drops the target, so a second unbind
 * throws.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class DataRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from binding until unbind, and becomes null afterwards to mark the binding
   * as cleared.
   */
  private DataRecordActivity target;

  public DataRecordActivity_ViewBinding(DataRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is missing or the
    // view has the wrong type, so the layout and the field types must agree.
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.order_bar_tv = Utils.findRequiredViewAsType(source, R.id.order_bar_tv, "field 'order_bar_tv'", TextView.class);
    target.write_off_voucher_bar_tv = Utils.findRequiredViewAsType(source, R.id.write_off_voucher_bar_tv, "field 'write_off_voucher_bar_tv'", TextView.class);
    target.write_off_voucher_line = Utils.findRequiredViewAsType(source, R.id.write_off_voucher_line, "field 'write_off_voucher_line'", ImageView.class);
    target.order_line = Utils.findRequiredViewAsType(source, R.id.order_line, "field 'order_line'", ImageView.class);
    target.order_bar_rl = Utils.findRequiredViewAsType(source, R.id.order_bar_rl, "field 'order_bar_rl'", RelativeLayout.class);
    target.write_off_voucher_bar_rl = Utils.findRequiredViewAsType(source, R.id.write_off_voucher_bar_rl, "field 'write_off_voucher_bar_rl'", RelativeLayout.class);
    target.query_tv = Utils.findRequiredViewAsType(source, R.id.query_tv, "field 'query_tv'", TextView.class);
    target.today_turnover_tv = Utils.findRequiredViewAsType(source, R.id.today_turnover_tv, "field 'today_turnover_tv'", TextView.class);
    target.order_and_voucher = Utils.findRequiredViewAsType(source, R.id.order_and_voucher, "field 'order_and_voucher'", TextView.class);
  }

  @Override
  public void unbind() {
    DataRecordActivity target = this.target;
    // A second call finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity must not touch them after unbinding.
    target.start_time_tv = null;
    target.end_time_tv = null;
    target.order_bar_tv = null;
    target.write_off_voucher_bar_tv = null;
    target.write_off_voucher_line = null;
    target.order_line = null;
    target.order_bar_rl = null;
    target.write_off_voucher_bar_rl = null;
    target.query_tv = null;
    target.today_turnover_tv = null;
    target.order_and_voucher = null;
  }
}
