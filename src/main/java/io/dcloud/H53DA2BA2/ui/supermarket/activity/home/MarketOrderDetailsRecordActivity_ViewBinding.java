/*
 * Looks up sixteen views by id under the source view and assigns each to the same-named field of
 * MarketOrderDetailsRecordActivity. unbind nulls every one of them, so the activity must not touch
 * these fields after unbinding. Each lookup checks both that the view is present and that it has
 * the expected class. A mismatch fails the whole binding at construction time rather than later
 * when the view is used.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

/**
 * 超市：
 *    订单明细明细
 */
public class MarketOrderDetailsRecordActivity_ViewBinding implements Unbinder {
  private MarketOrderDetailsRecordActivity target;

  public MarketOrderDetailsRecordActivity_ViewBinding(MarketOrderDetailsRecordActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not the
    // given class; the quoted field name is used in that error message.
    target.profit_tv = Utils.findRequiredViewAsType(source, R.id.profit_tv, "field 'profit_tv'", TextView.class);
    target.pay_time_tv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'pay_time_tv'", TextView.class);
    target.player_tv = Utils.findRequiredViewAsType(source, R.id.player_tv, "field 'player_tv'", TextView.class);
    target.way_delivery_tv = Utils.findRequiredViewAsType(source, R.id.way_delivery_tv, "field 'way_delivery_tv'", TextView.class);
    target.goods_price_tv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goods_price_tv'", TextView.class);
    target.oder_price_tv = Utils.findRequiredViewAsType(source, R.id.oder_price_tv, "field 'oder_price_tv'", TextView.class);
    target.pay_price_tv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'pay_price_tv'", TextView.class);
    target.service_charge_tv = Utils.findRequiredViewAsType(source, R.id.service_charge_tv, "field 'service_charge_tv'", TextView.class);
    target.distribution_fee_tv = Utils.findRequiredViewAsType(source, R.id.distribution_fee_tv, "field 'distribution_fee_tv'", TextView.class);
    target.packing_fee_tv = Utils.findRequiredViewAsType(source, R.id.packing_fee_tv, "field 'packing_fee_tv'", TextView.class);
    target.oder_code_tv = Utils.findRequiredViewAsType(source, R.id.oder_code_tv, "field 'oder_code_tv'", TextView.class);
    target.place_order_time = Utils.findRequiredViewAsType(source, R.id.place_order_time, "field 'place_order_time'", TextView.class);
    target.completion_time_tv = Utils.findRequiredViewAsType(source, R.id.completion_time_tv, "field 'completion_time_tv'", TextView.class);
    target.discount_fee_tv = Utils.findRequiredViewAsType(source, R.id.discount_fee_tv, "field 'discount_fee_tv'", TextView.class);
    // The discount row container is bound separately from its text so initView can hide the whole
    // row.
    target.discount_fee_rl = Utils.findRequiredViewAsType(source, R.id.discount_fee_rl, "field 'discount_fee_rl'", RelativeLayout.class);
    // The RecyclerView gets its layout manager and adapter later, and only when the record has
    // goods names.
    target.goods_name_rv = Utils.findRequiredViewAsType(source, R.id.goods_name_rv, "field 'goods_name_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketOrderDetailsRecordActivity target = this.target;
    // Guards against a double unbind: the first call clears target, so the second finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared after target is detached, so the activity keeps no references to
    // destroyed views.
    target.profit_tv = null;
    target.pay_time_tv = null;
    target.player_tv = null;
    target.way_delivery_tv = null;
    target.goods_price_tv = null;
    target.oder_price_tv = null;
    target.pay_price_tv = null;
    target.service_charge_tv = null;
    target.distribution_fee_tv = null;
    target.packing_fee_tv = null;
    target.oder_code_tv = null;
    target.place_order_time = null;
    target.completion_time_tv = null;
    target.discount_fee_tv = null;
    target.discount_fee_rl = null;
    target.goods_name_rv = null;
  }
}
