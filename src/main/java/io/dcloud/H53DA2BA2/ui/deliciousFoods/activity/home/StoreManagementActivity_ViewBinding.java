/*
 * Binds the fourteen views of a StoreManagementActivity layout to its fields and releases them.
 * The constructor looks each view up by id under the root view and casts it to the field's type:
 * mostly EditText inputs, plus two ImageRenderView images, a ScrollView, a RecyclerView and a
 * TextView. unbind() clears the same fields and may be called only once.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.widget.ImageRenderView;

public class StoreManagementActivity_ViewBinding implements Unbinder {
  private StoreManagementActivity target;

  /**
   * Every lookup is required, so a layout without one of these ids, or with a view of another
   * class under it, fails with an exception naming the field.
   */
  public StoreManagementActivity_ViewBinding(StoreManagementActivity target, View source) {
    this.target = target;

    target.store_phone_et = Utils.findRequiredViewAsType(source, R.id.store_phone_et, "field 'store_phone_et'", EditText.class);
    target.business_category_et = Utils.findRequiredViewAsType(source, R.id.business_category_et, "field 'business_category_et'", EditText.class);
    target.select_detailed_address = Utils.findRequiredViewAsType(source, R.id.select_detailed_address, "field 'select_detailed_address'", EditText.class);
    target.shop_introduction_et = Utils.findRequiredViewAsType(source, R.id.shop_introduction_et, "field 'shop_introduction_et'", EditText.class);
    target.other_information_et = Utils.findRequiredViewAsType(source, R.id.other_information_et, "field 'other_information_et'", EditText.class);
    // The door-front photo and logo fields are typed as the app's ImageRenderView, so the layout
    // must use that class for both ids.
    target.doorhead_photo_iv = Utils.findRequiredViewAsType(source, R.id.doorhead_photo_iv, "field 'doorhead_photo_iv'", ImageRenderView.class);
    target.logo_iv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logo_iv'", ImageRenderView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.shop_pictures_et = Utils.findRequiredViewAsType(source, R.id.shop_pictures_et, "field 'shop_pictures_et'", EditText.class);
    target.shop_name_et = Utils.findRequiredViewAsType(source, R.id.shop_name_et, "field 'shop_name_et'", EditText.class);
    // The list view and the add_he_xiao text are bound like the inputs, by id and cast to their
    // field types.
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.add_he_xiao = Utils.findRequiredViewAsType(source, R.id.add_he_xiao, "field 'add_he_xiao'", TextView.class);
    target.recommend_dishes_et = Utils.findRequiredViewAsType(source, R.id.recommend_dishes_et, "field 'recommend_dishes_et'", EditText.class);
    target.business_circle_et = Utils.findRequiredViewAsType(source, R.id.business_circle_et, "field 'business_circle_et'", EditText.class);
  }

  @Override
  public void unbind() {
    StoreManagementActivity target = this.target;
    // Fails if the bindings were already cleared, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity keeps no references to its views after teardown.
    target.store_phone_et = null;
    target.business_category_et = null;
    target.select_detailed_address = null;
    target.shop_introduction_et = null;
    target.other_information_et = null;
    target.doorhead_photo_iv = null;
    target.logo_iv = null;
    target.scrollView = null;
    target.shop_pictures_et = null;
    target.shop_name_et = null;
    target.recyc = null;
    target.add_he_xiao = null;
    target.recommend_dishes_et = null;
    target.business_circle_et = null;
  }
}
