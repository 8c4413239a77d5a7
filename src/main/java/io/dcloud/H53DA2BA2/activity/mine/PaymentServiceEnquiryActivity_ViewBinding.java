/*
 * Wires the ten view fields of PaymentServiceEnquiryActivity to views in its layout and clears
 * them again. The constructor looks up each id in source, casts it to the field's type and assigns
 * it. unbind nulls every field and drops the target, so it can run only once.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class PaymentServiceEnquiryActivity_ViewBinding<T extends PaymentServiceEnquiryActivity> implements Unbinder{
  /**
   * Kept until unbind so this activity's fields can be cleared; null afterwards.
   */
  protected T target;

  public PaymentServiceEnquiryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is missing from source or the view is
    // of another type; the quoted field name goes into that error.
    target.end_time_ll = Utils.findRequiredViewAsType(source, R.id.end_time_ll, "field 'end_time_ll'", LinearLayout.class);
    target.start_time_ll = Utils.findRequiredViewAsType(source, R.id.start_time_ll, "field 'start_time_ll'", LinearLayout.class);
    target.start_timetv = Utils.findRequiredViewAsType(source, R.id.start_timetv, "field 'start_timetv'", TextView.class);
    target.end_timetv = Utils.findRequiredViewAsType(source, R.id.end_timetv, "field 'end_timetv'", TextView.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.payment_time = Utils.findRequiredViewAsType(source, R.id.payment_time, "field 'payment_time'", TextView.class);
    target.service_charges_details = Utils.findRequiredViewAsType(source, R.id.service_charges_details, "field 'service_charges_details'", TextView.class);
    target.query_rl = Utils.findRequiredViewAsType(source, R.id.query_rl, "field 'query_rl'", RelativeLayout.class);
    target.payment_detailed_rl = Utils.findRequiredViewAsType(source, R.id.payment_detailed_rl, "field 'payment_detailed_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.end_time_ll = null;
    target.start_time_ll = null;
    target.start_timetv = null;
    target.end_timetv = null;
    target.swipe_target = null;
    target.swipeToLoadLayout = null;
    target.payment_time = null;
    target.service_charges_details = null;
    target.query_rl = null;
    target.payment_detailed_rl = null;

    // Clearing target releases the activity and marks the bindings as cleared.
    this.target = null;
  }
}
