/*
 * Binds DataRecordActivity's eleven annotated view fields from a root view and clears them again
 * on unbind. The constructor looks up each id under source with ButterKnife's
 * Utils.findRequiredViewAsType, which throws an exception naming the field when a view is missing
 * or has another type. The layout must therefore contain all eleven ids with matching types.
 * unbind nulls the same fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class DataRecordActivity_ViewBinding<T extends DataRecordActivity> implements Unbinder {
    /**
     * Null after unbind. This null is what makes a second unbind fail.
     */
    protected T target;

    public DataRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Fields are assigned directly, so they must stay visible to this package in the activity.
        target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
        target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
        target.order_bar_tv = Utils.findRequiredViewAsType(source, R.id.order_bar_tv, "field 'order_bar_tv'", TextView.class);
        target.write_off_voucher_bar_tv = Utils.findRequiredViewAsType(source, R.id.write_off_voucher_bar_tv, "field 'write_off_voucher_bar_tv'", TextView.class);
        target.write_off_voucher_line = Utils.findRequiredViewAsType(source, R.id.write_off_voucher_line, "field 'write_off_voucher_line'", ImageView.class);
        target.order_line = Utils.findRequiredViewAsType(source, R.id.order_line, "field 'order_line'", ImageView.class);
        target.order_bar_rl = Utils.findRequiredViewAsType(source, R.id.order_bar_rl, "field 'order_bar_rl'", RelativeLayout.class);
        target.write_off_voucher_bar_rl = Utils.findRequiredViewAsType(source, R.id.write_off_voucher_bar_rl, "field 'write_off_voucher_bar_rl'", RelativeLayout.class);
        target.query_tv = Utils.findRequiredViewAsType(source, R.id.query_tv, "field 'query_tv'", TextView.class);
        target.today_turnover_tv = Utils.findRequiredViewAsType(source, R.id.today_turnover_tv, "field 'today_turnover_tv'", TextView.class);
        target.order_and_voucher = Utils.findRequiredViewAsType(source, R.id.order_and_voucher, "field 'order_and_voucher'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this point every bound view field of the activity is null, so its click handlers
        // and callbacks would find no views.
        target.start_time_tv = null;
        target.end_time_tv = null;
        target.order_bar_tv = null;
        target.write_off_voucher_bar_tv = null;
        target.write_off_voucher_line = null;
        target.order_line = null;
        target.order_bar_rl = null;
        target.write_off_voucher_bar_rl = null;
        target.query_tv = null;
        target.today_turnover_tv = null;
        target.order_and_voucher = null;

        this.target = null;
    }
}
