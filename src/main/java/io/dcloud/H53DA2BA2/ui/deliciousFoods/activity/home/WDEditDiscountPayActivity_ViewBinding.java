/*
 * Looks up the views of one activity's layout by resource id and stores each in a matching field
 * on that activity, then clears those fields again on request. The constructor fills every field
 * from a root view, and unbind() releases them once. The target reference is the only state shared
 * by the two methods: it is set in the constructor, and a null value marks the binding as already
 * cleared.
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

public class WDEditDiscountPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() relies on it to detect a
   * repeated call.
   */
  private WDEditDiscountPayActivity target;

  /**
   * source must be a view whose subtree contains every id used below. A missing view or a view of
   * the wrong class makes the lookup throw IllegalStateException, and the quoted field name is
   * used in that error message.
   */
  public WDEditDiscountPayActivity_ViewBinding(WDEditDiscountPayActivity target, View source) {
    this.target = target;

    target.discount_et = Utils.findRequiredViewAsType(source, R.id.discount_et, "field 'discount_et'", EditText.class);
    target.discount_amount_et = Utils.findRequiredViewAsType(source, R.id.discount_amount_et, "field 'discount_amount_et'", EditText.class);
    target.holidays_sb = Utils.findRequiredViewAsType(source, R.id.holidays_sb, "field 'holidays_sb'", SwitchButton.class);
    target.time_interval_sb = Utils.findRequiredViewAsType(source, R.id.time_interval_sb, "field 'time_interval_sb'", SwitchButton.class);
    target.limited_offer_sb = Utils.findRequiredViewAsType(source, R.id.limited_offer_sb, "field 'limited_offer_sb'", SwitchButton.class);
    target.holidays_rl = Utils.findRequiredViewAsType(source, R.id.holidays_rl, "field 'holidays_rl'", RelativeLayout.class);
    target.time_interval_rl = Utils.findRequiredViewAsType(source, R.id.time_interval_rl, "field 'time_interval_rl'", RelativeLayout.class);
    target.add_gui_ze = Utils.findRequiredViewAsType(source, R.id.add_gui_ze, "field 'add_gui_ze'", RelativeLayout.class);
    target.limited_offer_rl = Utils.findRequiredViewAsType(source, R.id.limited_offer_rl, "field 'limited_offer_rl'", RelativeLayout.class);
    target.ll_gui_ze = Utils.findRequiredViewAsType(source, R.id.ll_gui_ze, "field 'll_gui_ze'", LinearLayout.class);
    target.holidays_tv = Utils.findRequiredViewAsType(source, R.id.holidays_tv, "field 'holidays_tv'", TextView.class);
    // The layout id here is term_validity_tv, which differs from the field name, whereas
    // termValidity_rl two lines below uses the same spelling for both. A rename must change the
    // R.id reference, not only the field.
    target.termValidity_tv = Utils.findRequiredViewAsType(source, R.id.term_validity_tv, "field 'termValidity_tv'", TextView.class);
    target.time_interval_tv = Utils.findRequiredViewAsType(source, R.id.time_interval_tv, "field 'time_interval_tv'", TextView.class);
    target.termValidity_rl = Utils.findRequiredViewAsType(source, R.id.termValidity_rl, "field 'termValidity_rl'", RelativeLayout.class);
    target.add_tv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'add_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    WDEditDiscountPayActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so even a partly finished unbind
    // cannot be run again.
    this.target = null;

    // Setting each field to null keeps the activity from holding on to these views after
    // unbinding.
    target.discount_et = null;
    target.discount_amount_et = null;
    target.holidays_sb = null;
    target.time_interval_sb = null;
    target.limited_offer_sb = null;
    target.holidays_rl = null;
    target.time_interval_rl = null;
    target.add_gui_ze = null;
    target.limited_offer_rl = null;
    target.ll_gui_ze = null;
    target.holidays_tv = null;
    target.termValidity_tv = null;
    target.time_interval_tv = null;
    target.termValidity_rl = null;
    target.add_tv = null;
  }
}
