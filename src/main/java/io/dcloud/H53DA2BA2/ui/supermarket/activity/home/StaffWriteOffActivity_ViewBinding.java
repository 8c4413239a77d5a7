/*
 * Connects the activity's view fields to the views of its layout and later detaches them. The
 * constructor looks up each id in the given view tree, casts the view to the field's type and
 * assigns all twenty-one fields of the activity. unbind nulls the same fields and clears the
 * stored activity, so a second call fails instead of running again. Anything that touches these
 * fields after unbind sees null.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class StaffWriteOffActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private StaffWriteOffActivity target;

    /**
     * source is the view tree that is searched. findRequiredViewAsType throws, naming the quoted
     * field, when an id is not found or its view is not of the requested type.
     */
    public StaffWriteOffActivity_ViewBinding(StaffWriteOffActivity target, View source) {
        this.target = target;

        // Every field is required: one missing view stops the binding at that point instead of
        // leaving the field null.
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
        target.enter_code_et = Utils.findRequiredViewAsType(source, R.id.enter_code_et, "field 'enter_code_et'", EditText.class);
        target.writeoff_info_ll = Utils.findRequiredViewAsType(source, R.id.writeoff_info_ll, "field 'writeoff_info_ll'", LinearLayout.class);
        target.payment_amount_tv = Utils.findRequiredViewAsType(source, R.id.payment_amount_tv, "field 'payment_amount_tv'", TextView.class);
        target.packing_fee_tv = Utils.findRequiredViewAsType(source, R.id.packing_fee_tv, "field 'packing_fee_tv'", TextView.class);
        target.distribution_fee_tv = Utils.findRequiredViewAsType(source, R.id.distribution_fee_tv, "field 'distribution_fee_tv'", TextView.class);
        target.order_amount_tv = Utils.findRequiredViewAsType(source, R.id.order_amount_tv, "field 'order_amount_tv'", TextView.class);
        target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
        target.user_info_view = Utils.findRequiredViewAsType(source, R.id.user_info_view, "field 'user_info_view'", RelativeLayout.class);
        target.zt_user_info_view = Utils.findRequiredViewAsType(source, R.id.zt_user_info_view, "field 'zt_user_info_view'", RelativeLayout.class);
        target.zt_remarks_tv = Utils.findRequiredViewAsType(source, R.id.zt_remarks_tv, "field 'zt_remarks_tv'", TextView.class);
        target.zt_phone_tv = Utils.findRequiredViewAsType(source, R.id.zt_phone_tv, "field 'zt_phone_tv'", TextView.class);
        target.remarks_tv = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarks_tv'", TextView.class);
        target.receipt_name_tv = Utils.findRequiredViewAsType(source, R.id.receipt_name_tv, "field 'receipt_name_tv'", TextView.class);
        target.goods_list = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goods_list'", LinearLayout.class);
        target.discount_fee_rl = Utils.findRequiredViewAsType(source, R.id.discount_fee_rl, "field 'discount_fee_rl'", RelativeLayout.class);
        target.oder_goods_name = Utils.findRequiredViewAsType(source, R.id.oder_goods_name, "field 'oder_goods_name'", TextView.class);
        target.discount_fee_tv = Utils.findRequiredViewAsType(source, R.id.discount_fee_tv, "field 'discount_fee_tv'", TextView.class);
        target.zt_coupon_state = Utils.findRequiredViewAsType(source, R.id.zt_coupon_state, "field 'zt_coupon_state'", TextView.class);
        target.user_coupon_state = Utils.findRequiredViewAsType(source, R.id.user_coupon_state, "field 'user_coupon_state'", TextView.class);
        target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A local copy is taken before this.target is cleared so the fields can still be nulled
        // through it.
        StaffWriteOffActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same fields in the same order they were assigned, so the activity no longer
        // holds any of the bound views.
        target.confirm = null;
        target.enter_code_et = null;
        target.writeoff_info_ll = null;
        target.payment_amount_tv = null;
        target.packing_fee_tv = null;
        target.distribution_fee_tv = null;
        target.order_amount_tv = null;
        target.address_tv = null;
        target.user_info_view = null;
        target.zt_user_info_view = null;
        target.zt_remarks_tv = null;
        target.zt_phone_tv = null;
        target.remarks_tv = null;
        target.receipt_name_tv = null;
        target.goods_list = null;
        target.discount_fee_rl = null;
        target.oder_goods_name = null;
        target.discount_fee_tv = null;
        target.zt_coupon_state = null;
        target.user_coupon_state = null;
        target.clear_iv = null;
    }
}
