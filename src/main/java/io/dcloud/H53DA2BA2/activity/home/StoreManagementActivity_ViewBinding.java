/*
 * Fills thirteen view fields of a StoreManagementActivity by looking up each id under the given
 * root view. Most fields are EditText inputs. The two photo fields are ImageRenderView, and the
 * rest are a ScrollView, a RecyclerView and a TextView. ButterKnife's findRequiredViewAsType
 * throws when an id is missing from the layout or its view has another type, so the layout must
 * contain all thirteen ids. unbind sets each field back to null and drops the reference to the
 * activity.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.widget.ImageRenderView;

public class StoreManagementActivity_ViewBinding<T extends StoreManagementActivity> implements Unbinder {
	protected T target;

	public StoreManagementActivity_ViewBinding(T target, View source) {
		// The target is kept so that unbind can reach the same activity later.
		this.target = target;

		target.store_phone_et = Utils.findRequiredViewAsType(source, R.id.store_phone_et, "field 'store_phone_et'", EditText.class);
		target.business_category_et = Utils.findRequiredViewAsType(source, R.id.business_category_et, "field 'business_category_et'", EditText.class);
		target.environmental_classif_et = Utils.findRequiredViewAsType(source, R.id.environmental_classif_et, "field 'environmental_classif_et'", EditText.class);
		target.select_detailed_address = Utils.findRequiredViewAsType(source, R.id.select_detailed_address, "field 'select_detailed_address'", EditText.class);
		target.shop_introduction_et = Utils.findRequiredViewAsType(source, R.id.shop_introduction_et, "field 'shop_introduction_et'", EditText.class);
		target.other_information_et = Utils.findRequiredViewAsType(source, R.id.other_information_et, "field 'other_information_et'", EditText.class);
		// Both image fields must be ImageRenderView in the layout; a plain ImageView under these
		// ids would fail the type check.
		target.doorhead_photo_iv = Utils.findRequiredViewAsType(source, R.id.doorhead_photo_iv, "field 'doorhead_photo_iv'", ImageRenderView.class);
		target.logo_iv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logo_iv'", ImageRenderView.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
		target.shop_pictures_et = Utils.findRequiredViewAsType(source, R.id.shop_pictures_et, "field 'shop_pictures_et'", EditText.class);
		target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
		target.add_he_xiao = Utils.findRequiredViewAsType(source, R.id.add_he_xiao, "field 'add_he_xiao'", TextView.class);
		target.recommend_dishes_et = Utils.findRequiredViewAsType(source, R.id.recommend_dishes_et, "field 'recommend_dishes_et'", EditText.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws here, because target is cleared below after the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.store_phone_et = null;
		target.business_category_et = null;
		target.environmental_classif_et = null;
		target.select_detailed_address = null;
		target.shop_introduction_et = null;
		target.other_information_et = null;
		target.doorhead_photo_iv = null;
		target.logo_iv = null;
		target.scrollView = null;
		target.shop_pictures_et = null;
		target.recyc = null;
		target.add_he_xiao = null;
		target.recommend_dishes_et = null;

		// Dropping the target lets the activity be collected even if this binding object is still
		// referenced.
		this.target = null;
	}
}
