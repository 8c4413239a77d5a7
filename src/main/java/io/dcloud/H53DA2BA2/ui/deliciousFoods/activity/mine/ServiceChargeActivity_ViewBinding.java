/*
 * Connects the five view fields of ServiceChargeActivity to their layout views by id, and clears
 * them on unbind. Each lookup checks the view's type and fails if the view is absent. unbind drops
 * the target reference first, so a second call throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class ServiceChargeActivity_ViewBinding implements Unbinder {
  private ServiceChargeActivity target;

  public ServiceChargeActivity_ViewBinding(ServiceChargeActivity target, View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    // The refresh container must be a SwipeToLoadLayout, because the activity registers its
    // refresh and load-more listeners on it.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.query_rl = Utils.findRequiredViewAsType(source, R.id.query_rl, "field 'query_rl'", RelativeLayout.class);
    target.payment_time = Utils.findRequiredViewAsType(source, R.id.payment_time, "field 'payment_time'", TextView.class);
    target.service_charges_details = Utils.findRequiredViewAsType(source, R.id.service_charges_details, "field 'service_charges_details'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated unbind detectable.
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;
    target.query_rl = null;
    target.payment_time = null;
    target.service_charges_details = null;
  }
}
