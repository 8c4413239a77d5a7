/*
 * Binds and releases the views of ShopBusinessDataActivity. The constructor looks up each
 * annotated view by id in the source view and assigns it to the matching field of the target.
 * unbind clears those same fields and drops the target, and it may be called only once.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ShopBusinessDataActivity_ViewBinding implements Unbinder {
  private ShopBusinessDataActivity target;

  public ShopBusinessDataActivity_ViewBinding(ShopBusinessDataActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the expected type; the quoted field name is used
    // in the error raised when it does not.
    target.today_turnover_tv = Utils.findRequiredViewAsType(source, R.id.today_turnover_tv, "field 'today_turnover_tv'", TextView.class);
    target.yesterday_turnover_tv = Utils.findRequiredViewAsType(source, R.id.yesterday_turnover_tv, "field 'yesterday_turnover_tv'", TextView.class);
    target.today_order_tv = Utils.findRequiredViewAsType(source, R.id.today_order_tv, "field 'today_order_tv'", TextView.class);
    target.yesterday_order_tv = Utils.findRequiredViewAsType(source, R.id.yesterday_order_tv, "field 'yesterday_order_tv'", TextView.class);
    target.yesterday_voucher_tv = Utils.findRequiredViewAsType(source, R.id.yesterday_voucher_tv, "field 'yesterday_voucher_tv'", TextView.class);
    target.today_voucher_tv = Utils.findRequiredViewAsType(source, R.id.today_voucher_tv, "field 'today_voucher_tv'", TextView.class);
    target.growth_rate_tv = Utils.findRequiredViewAsType(source, R.id.growth_rate_tv, "field 'growth_rate_tv'", TextView.class);
    target.growth_rate_icon = Utils.findRequiredViewAsType(source, R.id.growth_rate_icon, "field 'growth_rate_icon'", ImageView.class);
    target.today_rl = Utils.findRequiredViewAsType(source, R.id.today_rl, "field 'today_rl'", RelativeLayout.class);
    target.yesterday_rl = Utils.findRequiredViewAsType(source, R.id.yesterday_rl, "field 'yesterday_rl'", RelativeLayout.class);
    target.business_data_rl = Utils.findRequiredViewAsType(source, R.id.business_data_rl, "field 'business_data_rl'", RelativeLayout.class);
    target.store_data_rl = Utils.findRequiredViewAsType(source, R.id.store_data_rl, "field 'store_data_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the activity.
    ShopBusinessDataActivity target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound view lets the activity's views be collected after unbinding. Any view
    // added to the constructor must also be cleared here.
    target.today_turnover_tv = null;
    target.yesterday_turnover_tv = null;
    target.today_order_tv = null;
    target.yesterday_order_tv = null;
    target.yesterday_voucher_tv = null;
    target.today_voucher_tv = null;
    target.growth_rate_tv = null;
    target.growth_rate_icon = null;
    target.today_rl = null;
    target.yesterday_rl = null;
    target.business_data_rl = null;
    target.store_data_rl = null;
  }
}
