/*
 * Connects the order-details activity to its layout. The constructor looks up sixteen views inside
 * the given root view by resource ID and assigns them to the activity's fields, and unbind later
 * nulls those same fields. The binder must be built after the layout holding these IDs exists, and
 * unbind may run only once per binding.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class CosmeticOrderDetailsActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields get filled. Unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private CosmeticOrderDetailsActivity target;

    /**
     * Every lookup is required. If a view is missing from the layout or has another class, Butter
     * Knife's helper throws, and the quoted field name appears in the message, so the layout IDs
     * and these types must stay in step.
     */
    public CosmeticOrderDetailsActivity_ViewBinding(CosmeticOrderDetailsActivity target, View view) {
        this.target = target;

        target.goods_list_ll = Utils.findRequiredViewAsType(view, R.id.goods_list_ll, "field 'goods_list_ll'", LinearLayout.class);
        target.state_tv = Utils.findRequiredViewAsType(view, R.id.state_tv, "field 'state_tv'", TextView.class);
        target.delivery_statusstr = Utils.findRequiredViewAsType(view, R.id.delivery_statusstr, "field 'delivery_statusstr'", TextView.class);
        target.delivery_status = Utils.findRequiredViewAsType(view, R.id.delivery_status, "field 'delivery_status'", TextView.class);
        target.oder_code_tv = Utils.findRequiredViewAsType(view, R.id.oder_code_tv, "field 'oder_code_tv'", TextView.class);
        target.application_time_tv = Utils.findRequiredViewAsType(view, R.id.application_time_tv, "field 'application_time_tv'", TextView.class);
        target.refund_code_tv = Utils.findRequiredViewAsType(view, R.id.refund_code_tv, "field 'refund_code_tv'", TextView.class);
        target.explain_tv = Utils.findRequiredViewAsType(view, R.id.explain_tv, "field 'explain_tv'", TextView.class);
        target.remaining_time_ll = Utils.findRequiredViewAsType(view, R.id.remaining_time_ll, "field 'remaining_time_ll'", LinearLayout.class);
        target.fuzhi_tv = Utils.findRequiredViewAsType(view, R.id.fuzhi_tv, "field 'fuzhi_tv'", TextView.class);
        target.goods_num = Utils.findRequiredViewAsType(view, R.id.goods_num, "field 'goods_num'", TextView.class);
        target.total_amount = Utils.findRequiredViewAsType(view, R.id.total_amount, "field 'total_amount'", TextView.class);
        target.balance_pay = Utils.findRequiredViewAsType(view, R.id.balance_pay, "field 'balance_pay'", TextView.class);
        target.online_pay = Utils.findRequiredViewAsType(view, R.id.online_pay, "field 'online_pay'", TextView.class);
        target.submission = Utils.findRequiredViewAsType(view, R.id.submission, "field 'submission'", TextView.class);
        target.rl_submission = Utils.findRequiredViewAsType(view, R.id.rl_submission, "field 'rl_submission'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the views can still be
        // nulled after this binder drops the activity.
        CosmeticOrderDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the reference first marks the binding as spent. Every view field set in the
        // constructor is then nulled, so the activity no longer holds the layout's views.
        this.target = null;
        target.goods_list_ll = null;
        target.state_tv = null;
        target.delivery_statusstr = null;
        target.delivery_status = null;
        target.oder_code_tv = null;
        target.application_time_tv = null;
        target.refund_code_tv = null;
        target.explain_tv = null;
        target.remaining_time_ll = null;
        target.fuzhi_tv = null;
        target.goods_num = null;
        target.total_amount = null;
        target.balance_pay = null;
        target.online_pay = null;
        target.submission = null;
        target.rl_submission = null;
    }
}
