/*
 * Fills the five view fields of a StoreDataActivity by looking up each id under the given root
 * view. ButterKnife's findRequiredViewAsType throws when a view is missing or has the wrong type.
 * unbind sets the same fields back to null.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class StoreDataActivity_ViewBinding<T extends StoreDataActivity> implements Unbinder {
	protected T target;

	public StoreDataActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
		target.order_and_voucher = Utils.findRequiredViewAsType(source, R.id.order_and_voucher, "field 'order_and_voucher'", TextView.class);
		target.today_turnover_tv = Utils.findRequiredViewAsType(source, R.id.today_turnover_tv, "field 'today_turnover_tv'", TextView.class);
		target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
		target.store_data_rl = Utils.findRequiredViewAsType(source, R.id.store_data_rl, "field 'store_data_rl'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws here, because target is cleared below after the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.swipe_target = null;
		target.order_and_voucher = null;
		target.today_turnover_tv = null;
		target.start_time = null;
		target.store_data_rl = null;

		this.target = null;
	}
}
