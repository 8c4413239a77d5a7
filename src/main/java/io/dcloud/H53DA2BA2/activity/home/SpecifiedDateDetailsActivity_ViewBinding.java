/*
 * Binds the nine views of the single-day detail screen onto SpecifiedDateDetailsActivity's fields.
 * These are the two tab bars with their labels and underline images, the turnover text, the
 * combined order and voucher text, and the date label. The constructor resolves each id within
 * source and assigns it to the target. unbind nulls the same fields and then the target.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class SpecifiedDateDetailsActivity_ViewBinding<T extends SpecifiedDateDetailsActivity> implements Unbinder {
  protected T target;

  public SpecifiedDateDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, so a
    // mismatched layout shows up as soon as the binding is created.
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

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.order_bar_tv = null;
    target.write_off_voucher_bar_tv = null;
    target.write_off_voucher_line = null;
    target.order_line = null;
    target.order_bar_rl = null;
    target.write_off_voucher_bar_rl = null;
    target.today_turnover_tv = null;
    target.order_and_voucher = null;
    target.time_tv = null;

    this.target = null;
  }
}
