/*
 * Binds the nine views of a SpecifiedDateDetailsActivity layout to its fields and clears them
 * again. The constructor looks up every view by id in the given root view and casts it to the
 * field's type; unbind() then drops each reference once. The two calls run in that order, and the
 * instance cannot be used again after unbind().
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class SpecifiedDateDetailsActivity_ViewBinding implements Unbinder {
  private SpecifiedDateDetailsActivity target;

  /**
   * Each lookup searches source for the id and fails with an exception naming the field if the
   * view is missing or has another type, so every view here must exist in the layout.
   */
  public SpecifiedDateDetailsActivity_ViewBinding(SpecifiedDateDetailsActivity target,
      View source) {
    this.target = target;

    target.order_bar_tv = Utils.findRequiredViewAsType(source, R.id.order_bar_tv, "field 'order_bar_tv'", TextView.class);
    target.write_off_voucher_bar_tv = Utils.findRequiredViewAsType(source, R.id.write_off_voucher_bar_tv, "field 'write_off_voucher_bar_tv'", TextView.class);
    target.write_off_voucher_line = Utils.findRequiredViewAsType(source, R.id.write_off_voucher_line, "field 'write_off_voucher_line'", ImageView.class);
    target.order_line = Utils.findRequiredViewAsType(source, R.id.order_line, "field 'order_line'", ImageView.class);
    target.order_bar_rl = Utils.findRequiredViewAsType(source, R.id.order_bar_rl, "field 'order_bar_rl'", RelativeLayout.class);
    target.write_off_voucher_bar_rl = Utils.findRequiredViewAsType(source, R.id.write_off_voucher_bar_rl, "field 'write_off_voucher_bar_rl'", RelativeLayout.class);
    target.today_turnover_tv = Utils.findRequiredViewAsType(source, R.id.today_turnover_tv, "field 'today_turnover_tv'", TextView.class);
    target.order_and_voucher = Utils.findRequiredViewAsType(source, R.id.order_and_voucher, "field 'order_and_voucher'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
  }

  /**
   * Nulls all nine fields so the activity no longer holds its views after they are torn down.
   */
  @Override
  public void unbind() {
    SpecifiedDateDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_bar_tv = null;
    target.write_off_voucher_bar_tv = null;
    target.write_off_voucher_line = null;
    target.order_line = null;
    target.order_bar_rl = null;
    target.write_off_voucher_bar_rl = null;
    target.today_turnover_tv = null;
    target.order_and_voucher = null;
    target.time_tv = null;
  }
}
