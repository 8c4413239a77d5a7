/*
 * Connects the address screen's three view fields to views in the given layout by id, and clears
 * them again on unbind.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {

	private SelectAddressActivity target;

	public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType fails if the view is missing or of another type, naming the field
		// in its message.
		target.rovince_city_et = Utils.findRequiredViewAsType(source, R.id.rovince_city_et, "field 'rovince_city_et'", EditText.class);
		target.detailed_address_et = Utils.findRequiredViewAsType(source, R.id.detailed_address_et, "field 'detailed_address_et'", EditText.class);
		target.tv_loaction = Utils.findRequiredViewAsType(source, R.id.tv_loaction, "field 'tv_loaction'", TextView.class);
	}

	@Override
	public void unbind() {
		SelectAddressActivity target = this.target;
		// The first unbind clears target, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rovince_city_et = null;
		target.detailed_address_et = null;
		target.tv_loaction = null;
	}
}
