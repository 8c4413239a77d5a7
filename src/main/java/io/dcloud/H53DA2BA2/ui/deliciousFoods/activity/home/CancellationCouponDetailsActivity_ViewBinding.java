/*
 * Binds the nine text views of CancellationCouponDetailsActivity from its layout and releases them
 * again. The constructor resolves each id inside source and writes the view into the matching
 * field of the target; onCouponDetailResult later fills these fields with text. unbind nulls the
 * same fields and forgets the target, so a binding can be cleared once and the activity must not
 * touch those views afterwards.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class CancellationCouponDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null as its already-cleared marker.
     */
    private CancellationCouponDetailsActivity target;

    public CancellationCouponDetailsActivity_ViewBinding(CancellationCouponDetailsActivity target, View source) {
        this.target = target;

        // Every lookup is required. A missing id, or a view of another class, stops construction
        // with an error that names the field.
        target.oder_name_tv = Utils.findRequiredViewAsType(source, R.id.oder_name_tv, "field 'oder_name_tv'", TextView.class);
        target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
        target.coupon_code = Utils.findRequiredViewAsType(source, R.id.coupon_code, "field 'coupon_code'", TextView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.operator_tv = Utils.findRequiredViewAsType(source, R.id.operator_tv, "field 'operator_tv'", TextView.class);
        target.amount_bill_tv = Utils.findRequiredViewAsType(source, R.id.amount_bill_tv, "field 'amount_bill_tv'", TextView.class);
        target.commodity_amount = Utils.findRequiredViewAsType(source, R.id.commodity_amount, "field 'commodity_amount'", TextView.class);
        target.business_service_fee = Utils.findRequiredViewAsType(source, R.id.business_service_fee, "field 'business_service_fee'", TextView.class);
        target.shop_actual_receipts = Utils.findRequiredViewAsType(source, R.id.shop_actual_receipts, "field 'shop_actual_receipts'", TextView.class);
    }

    @Override
    public void unbind() {
        CancellationCouponDetailsActivity target = this.target;
        // Calling unbind a second time throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oder_name_tv = null;
        target.user_name_tv = null;
        target.coupon_code = null;
        target.time_tv = null;
        target.operator_tv = null;
        target.amount_bill_tv = null;
        target.commodity_amount = null;
        target.business_service_fee = null;
        target.shop_actual_receipts = null;
    }
}
