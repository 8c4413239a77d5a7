/*
 * Connects the detail activity's annotated fields to the views in its layout, and releases them
 * again. The constructor looks up each view id inside source, checks it against the declared type,
 * and stores it in the matching field on the activity. unbind sets all eleven fields back to null
 * and can run only once per binding.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ExpenditureDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ExpenditureDetailsActivity target;

  public ExpenditureDetailsActivity_ViewBinding(ExpenditureDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type. The activity therefore cannot run with a layout that lacks any of
    // these views.
    target.amount_money = Utils.findRequiredViewAsType(source, R.id.amount_money, "field 'amount_money'", TextView.class);
    target.user_service_fee = Utils.findRequiredViewAsType(source, R.id.user_service_fee, "field 'user_service_fee'", TextView.class);
    target.odd_numbers = Utils.findRequiredViewAsType(source, R.id.odd_numbers, "field 'odd_numbers'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.expenditure_type = Utils.findRequiredViewAsType(source, R.id.expenditure_type, "field 'expenditure_type'", TextView.class);
    target.business_service_fee = Utils.findRequiredViewAsType(source, R.id.business_service_fee, "field 'business_service_fee'", TextView.class);
    target.remarks_tv = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarks_tv'", TextView.class);
    target.expand_state = Utils.findRequiredViewAsType(source, R.id.expand_state, "field 'expand_state'", TextView.class);
    target.user_service_fee_rl = Utils.findRequiredViewAsType(source, R.id.user_service_fee_rl, "field 'user_service_fee_rl'", RelativeLayout.class);
    target.business_service_fee_rl = Utils.findRequiredViewAsType(source, R.id.business_service_fee_rl, "field 'business_service_fee_rl'", RelativeLayout.class);
    target.odd_numbers_rl = Utils.findRequiredViewAsType(source, R.id.odd_numbers_rl, "field 'odd_numbers_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExpenditureDetailsActivity target = this.target;
    // A second unbind throws instead of silently nulling fields on an activity that may already be
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this object no longer
    // holds the activity even if later steps are skipped.
    this.target = null;

    target.amount_money = null;
    target.user_service_fee = null;
    target.odd_numbers = null;
    target.time_tv = null;
    target.expenditure_type = null;
    target.business_service_fee = null;
    target.remarks_tv = null;
    target.expand_state = null;
    target.user_service_fee_rl = null;
    target.business_service_fee_rl = null;
    target.odd_numbers_rl = null;
  }
}
