/*
 * Wires the nine view fields of PaymentServiceChargeActivity to views in its layout and clears
 * them again. The constructor looks up each id in source, casts it to the field's type and assigns
 * it to the target. unbind nulls every field and drops the target, so a second call fails.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class PaymentServiceChargeActivity_ViewBinding<T extends PaymentServiceChargeActivity> implements Unbinder{
  /**
   * Kept until unbind so the same activity's fields can be cleared; null afterwards.
   */
  protected T target;

  public PaymentServiceChargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is absent from source or the view has
    // another type; the quoted field name is used in that error.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.totalPric_tv = Utils.findRequiredViewAsType(source, R.id.totalPric_tv, "field 'totalPric_tv'", TextView.class);
    target.payment_time = Utils.findRequiredViewAsType(source, R.id.payment_time, "field 'payment_time'", TextView.class);
    target.service_charges_details = Utils.findRequiredViewAsType(source, R.id.service_charges_details, "field 'service_charges_details'", TextView.class);
    target.query_rl = Utils.findRequiredViewAsType(source, R.id.query_rl, "field 'query_rl'", RelativeLayout.class);
    target.payment_record_tv = Utils.findRequiredViewAsType(source, R.id.payment_record_tv, "field 'payment_record_tv'", TextView.class);
    target.month_bill_tv = Utils.findRequiredViewAsType(source, R.id.month_bill_tv, "field 'month_bill_tv'", TextView.class);
    target.pay_service_free = Utils.findRequiredViewAsType(source, R.id.pay_service_free, "field 'pay_service_free'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind lands here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbinding.
    target.swipe_target = null;
    target.swipeToLoadLayout = null;
    target.totalPric_tv = null;
    target.payment_time = null;
    target.service_charges_details = null;
    target.query_rl = null;
    target.payment_record_tv = null;
    target.month_bill_tv = null;
    target.pay_service_free = null;

    // Clearing target makes unbind one-shot and releases the activity.
    this.target = null;
  }
}
