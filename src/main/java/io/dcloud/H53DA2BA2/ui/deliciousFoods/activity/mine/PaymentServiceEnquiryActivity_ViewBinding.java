/*
 * Connects the payment-service enquiry screen to its layout. The constructor looks up ten views by
 * resource id inside the given root view and writes each one into a field of the target activity;
 * unbind later clears those same fields. The description string passed with each lookup names the
 * field, so a missing view, or one of the wrong type, fails with a message pointing at that field.
 * Construction needs the layout to be inflated already, and unbind may be called only once.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class PaymentServiceEnquiryActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private PaymentServiceEnquiryActivity target;

  public PaymentServiceEnquiryActivity_ViewBinding(PaymentServiceEnquiryActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null, so every bound field is non-null
    // once the constructor returns normally.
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
    PaymentServiceEnquiryActivity target = this.target;
    // A second unbind reaches this throw because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree.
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
  }
}
