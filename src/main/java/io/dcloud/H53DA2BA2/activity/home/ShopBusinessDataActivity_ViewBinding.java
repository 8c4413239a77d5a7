/*
 * Binds the twelve views of the shop business data screen onto fields of a
 * ShopBusinessDataActivity and later clears them again. The constructor looks up each field's view
 * by id inside the given source view and stores it on the target. unbind then sets every one of
 * those fields back to null and drops the target, so the two must run in that order and unbind
 * only once.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ShopBusinessDataActivity_ViewBinding<T extends ShopBusinessDataActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It is non-null from construction until unbind runs, and its
   * being null is what marks the bindings as cleared.
   */
  protected T target;

  public ShopBusinessDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup must succeed, because ButterKnife's findRequiredViewAsType throws when the id is
    // absent from source and names the field in the message. A layout missing any of these ids
    // therefore fails here rather than later with a null field.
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
    T target = this.target;
    // A second unbind call ends here, because the first one nulls this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    this.target = null;
  }
}
