/*
 * Connects the activity's annotated view fields to the views in an inflated layout and releases
 * them again. The constructor looks up each view by its resource id and casts it to the field's
 * type, and unbind clears every field. Two fields use ids that differ from their names:
 * termValidity_tv is bound to term_validity_tv.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import io.dcloud.H53DA2BA2.R;

public class WanDaVipAddCouponActivity_ViewBinding implements Unbinder {
  private WanDaVipAddCouponActivity target;

  /**
   * Each lookup is required. A view that is missing or of the wrong type makes
   * findRequiredViewAsType throw, and the error message carries the field name.
   */
  public WanDaVipAddCouponActivity_ViewBinding(WanDaVipAddCouponActivity target, View source) {
    this.target = target;

    target.coupon_amount_money = Utils.findRequiredViewAsType(source, R.id.coupon_amount_money, "field 'coupon_amount_money'", EditText.class);
    target.minimum_amount_et = Utils.findRequiredViewAsType(source, R.id.minimum_amount_et, "field 'minimum_amount_et'", EditText.class);
    target.number_sheets_et = Utils.findRequiredViewAsType(source, R.id.number_sheets_et, "field 'number_sheets_et'", EditText.class);
    target.holidays_sb = Utils.findRequiredViewAsType(source, R.id.holidays_sb, "field 'holidays_sb'", SwitchButton.class);
    target.time_interval_sb = Utils.findRequiredViewAsType(source, R.id.time_interval_sb, "field 'time_interval_sb'", SwitchButton.class);
    target.holidays_rl = Utils.findRequiredViewAsType(source, R.id.holidays_rl, "field 'holidays_rl'", RelativeLayout.class);
    target.time_interval_rl = Utils.findRequiredViewAsType(source, R.id.time_interval_rl, "field 'time_interval_rl'", RelativeLayout.class);
    target.add_gui_ze = Utils.findRequiredViewAsType(source, R.id.add_gui_ze, "field 'add_gui_ze'", RelativeLayout.class);
    target.ll_gui_ze = Utils.findRequiredViewAsType(source, R.id.ll_gui_ze, "field 'll_gui_ze'", LinearLayout.class);
    target.holidays_tv = Utils.findRequiredViewAsType(source, R.id.holidays_tv, "field 'holidays_tv'", TextView.class);
    target.termValidity_tv = Utils.findRequiredViewAsType(source, R.id.term_validity_tv, "field 'termValidity_tv'", TextView.class);
    target.time_interval_tv = Utils.findRequiredViewAsType(source, R.id.time_interval_tv, "field 'time_interval_tv'", TextView.class);
    target.termValidity_rl = Utils.findRequiredViewAsType(source, R.id.termValidity_rl, "field 'termValidity_rl'", RelativeLayout.class);
    target.add_coupon = Utils.findRequiredViewAsType(source, R.id.add_coupon, "field 'add_coupon'", TextView.class);
  }

  @Override
  public void unbind() {
    WanDaVipAddCouponActivity target = this.target;
    // A second call to unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds references to its views after
    // unbinding.
    target.coupon_amount_money = null;
    target.minimum_amount_et = null;
    target.number_sheets_et = null;
    target.holidays_sb = null;
    target.time_interval_sb = null;
    target.holidays_rl = null;
    target.time_interval_rl = null;
    target.add_gui_ze = null;
    target.ll_gui_ze = null;
    target.holidays_tv = null;
    target.termValidity_tv = null;
    target.time_interval_tv = null;
    target.termValidity_rl = null;
    target.add_coupon = null;
  }
}
