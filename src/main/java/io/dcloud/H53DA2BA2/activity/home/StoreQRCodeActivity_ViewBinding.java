/*
 * Fills the two view fields of a StoreQRCodeActivity by looking up their ids under the given root
 * view. ButterKnife's findRequiredViewAsType throws when a view is missing or has the wrong type.
 * unbind sets both fields back to null.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class StoreQRCodeActivity_ViewBinding<T extends StoreQRCodeActivity> implements Unbinder {
	protected T target;

	public StoreQRCodeActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.store_qrcode_iv = Utils.findRequiredViewAsType(source, R.id.store_qrcode_iv, "field 'store_qrcode_iv'", ImageView.class);
		target.qc_rl = Utils.findRequiredViewAsType(source, R.id.qc_rl, "field 'qc_rl'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws here, because target is cleared after the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.store_qrcode_iv = null;
		target.qc_rl = null;

		this.target = null;
	}
}
