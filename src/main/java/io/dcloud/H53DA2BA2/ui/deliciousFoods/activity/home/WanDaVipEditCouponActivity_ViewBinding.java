/*
 * Binds the fourteen views of the coupon-editing screen onto a WanDaVipEditCouponActivity and
 * clears them again. The constructor looks up each id under the root view, casts it to the
 * declared type and stores it on the activity. unbind nulls the same fourteen fields and refuses a
 * second call.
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

public class WanDaVipEditCouponActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private WanDaVipEditCouponActivity target;

    /**
     * A missing id, or a view of another class, makes the required lookup throw with the quoted
     * field description, so the layout and these field types must stay in step.
     */
    public WanDaVipEditCouponActivity_ViewBinding(WanDaVipEditCouponActivity target, View source) {
        this.target = target;

        target.coupon_amount_money = Utils.findRequiredViewAsType(source, R.id.coupon_amount_money, "field 'coupon_amount_money'", EditText.class);
        target.minimum_amount_et = Utils.findRequiredViewAsType(source, R.id.minimum_amount_et, "field 'minimum_amount_et'", EditText.class);
        target.number_sheets_et = Utils.findRequiredViewAsType(source, R.id.number_sheets_et, "field 'number_sheets_et'", EditText.class);
        // There are two SwitchButton toggles, holidays and time interval. Each is paired with a
        // RelativeLayout row and a TextView bound further down from the same layout.
        target.holidays_sb = Utils.findRequiredViewAsType(source, R.id.holidays_sb, "field 'holidays_sb'", SwitchButton.class);
        target.time_interval_sb = Utils.findRequiredViewAsType(source, R.id.time_interval_sb, "field 'time_interval_sb'", SwitchButton.class);
        target.holidays_rl = Utils.findRequiredViewAsType(source, R.id.holidays_rl, "field 'holidays_rl'", RelativeLayout.class);
        target.time_interval_rl = Utils.findRequiredViewAsType(source, R.id.time_interval_rl, "field 'time_interval_rl'", RelativeLayout.class);
        target.add_gui_ze = Utils.findRequiredViewAsType(source, R.id.add_gui_ze, "field 'add_gui_ze'", RelativeLayout.class);
        target.ll_gui_ze = Utils.findRequiredViewAsType(source, R.id.ll_gui_ze, "field 'll_gui_ze'", LinearLayout.class);
        target.holidays_tv = Utils.findRequiredViewAsType(source, R.id.holidays_tv, "field 'holidays_tv'", TextView.class);
        // This field binds id term_validity_tv, whose spelling differs from the field name
        // termValidity_tv.
        target.termValidity_tv = Utils.findRequiredViewAsType(source, R.id.term_validity_tv, "field 'termValidity_tv'", TextView.class);
        target.time_interval_tv = Utils.findRequiredViewAsType(source, R.id.time_interval_tv, "field 'time_interval_tv'", TextView.class);
        target.termValidity_rl = Utils.findRequiredViewAsType(source, R.id.termValidity_rl, "field 'termValidity_rl'", RelativeLayout.class);
        target.add_coupon = Utils.findRequiredViewAsType(source, R.id.add_coupon, "field 'add_coupon'", TextView.class);
    }

    @Override
    public void unbind() {
        WanDaVipEditCouponActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws IllegalStateException
        // instead of nulling fields on an activity already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coupon_amount_money = null;
        target.minimum_amount_et = null;
        target.number_sheets_et = null;
        target.holidays_sb = null;
        target.time_interval_sb = null;
        target.holidays_rl = null;
        target.time_interval_rl = null;
        target.add_gui_ze = null;
        target.ll_gui_ze = null;
        target.holidays_tv = null;
        target.termValidity_tv = null;
        target.time_interval_tv = null;
        target.termValidity_rl = null;
        target.add_coupon = null;
    }
}
