/*
 * Connects the seven TextView fields of OrderDetailsActivity to views found by id under a given
 * root view, and clears them again in unbind. Lookup and clearing go through the same field list,
 * so adding a bound field to the activity means adding it in both places here.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    private OrderDetailsActivity target;

    /**
     * Each findRequiredViewAsType call throws if the id is absent under source or the view is not
     * a TextView, so the layout and these fields must stay in step.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        target.oder_name_tv = Utils.findRequiredViewAsType(source, R.id.oder_name_tv, "field 'oder_name_tv'", TextView.class);
        target.commodity_amount = Utils.findRequiredViewAsType(source, R.id.commodity_amount, "field 'commodity_amount'", TextView.class);
        target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
        target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
        target.oder_number = Utils.findRequiredViewAsType(source, R.id.oder_number, "field 'oder_number'", TextView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.payment_method = Utils.findRequiredViewAsType(source, R.id.payment_method, "field 'payment_method'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // unbind may succeed only once; target is cleared before the fields, so a second call
        // always hits this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oder_name_tv = null;
        target.commodity_amount = null;
        target.state_tv = null;
        target.user_name_tv = null;
        target.oder_number = null;
        target.time_tv = null;
        target.payment_method = null;
    }
}
