/*
 * Connects the activity's annotated view fields to the views in its inflated layout, and clears
 * them again. The constructor looks up each id under the given root view and casts the view to the
 * field's type. unbind sets every field back to null and drops the target, so a second call throws
 * IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class PaymentServiceChargeActivity_ViewBinding implements Unbinder {
    private PaymentServiceChargeActivity target;

    @UiThread
    public PaymentServiceChargeActivity_ViewBinding(PaymentServiceChargeActivity target, View source) {
        this.target = target;

        // Each lookup is required. If an id is missing from the layout, or the view has another
        // type, the lookup fails here, and the message names the field.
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
        PaymentServiceChargeActivity target = this.target;
        // Calling unbind twice is an error. The check works because target is set to null just
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_target = null;
        target.swipeToLoadLayout = null;
        target.totalPric_tv = null;
        target.payment_time = null;
        target.service_charges_details = null;
        target.query_rl = null;
        target.payment_record_tv = null;
        target.month_bill_tv = null;
        target.pay_service_free = null;
    }
}
