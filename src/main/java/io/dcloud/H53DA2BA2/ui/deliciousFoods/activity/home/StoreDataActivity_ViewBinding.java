/*
 * Binds the five views of a StoreDataActivity layout, one per field, and nulls them in unbind().
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class StoreDataActivity_ViewBinding implements Unbinder {
  private StoreDataActivity target;

  /**
   * Each id must be present in source with the stated type, or the lookup throws and names the
   * field.
   */
  public StoreDataActivity_ViewBinding(StoreDataActivity target, View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.order_and_voucher = Utils.findRequiredViewAsType(source, R.id.order_and_voucher, "field 'order_and_voucher'", TextView.class);
    target.today_turnover_tv = Utils.findRequiredViewAsType(source, R.id.today_turnover_tv, "field 'today_turnover_tv'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.store_data_rl = Utils.findRequiredViewAsType(source, R.id.store_data_rl, "field 'store_data_rl'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreDataActivity target = this.target;
    // unbind() is one-shot: target is set to null here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.order_and_voucher = null;
    target.today_turnover_tv = null;
    target.start_time = null;
    target.store_data_rl = null;
  }
}
