/*
 * Connects a MerchantEntryActivity to the views of its inflated layout and later detaches them.
 * The constructor looks up twenty views under the given source by resource id and writes each one
 * into the matching field of the target, checking its class. unbind sets those same fields back to
 * null and drops the target, so it works only once per binding. The target's view fields, such as
 * the four ImageRenderView slots and the business-hours editors, hold views only between
 * construction and unbind.
 */
package io.dcloud.H53DA2BA2.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.widget.ImageRenderView;

public class MerchantEntryActivity_ViewBinding<T extends MerchantEntryActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, and that is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws when the id is absent under source or
   * the view is not of the stated class; the quoted description names the field in that error. So
   * the layout must contain all twenty ids with matching widget types, e.g. business_day_et must
   * be an EditText and id_flowlayout a TagFlowLayout.
   */
  public MerchantEntryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.submit_applications = Utils.findRequiredViewAsType(source, R.id.submit_applications, "field 'submit_applications'", Button.class);
    target.business_agreement_tv = Utils.findRequiredViewAsType(source, R.id.business_agreement_tv, "field 'business_agreement_tv'", TextView.class);
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    target.business_day_et = Utils.findRequiredViewAsType(source, R.id.business_day_et, "field 'business_day_et'", EditText.class);
    target.business_hours_start_time = Utils.findRequiredViewAsType(source, R.id.business_hours_start_time, "field 'business_hours_start_time'", EditText.class);
    target.business_hours_end_time = Utils.findRequiredViewAsType(source, R.id.business_hours_end_time, "field 'business_hours_end_time'", EditText.class);
    target.time_ll = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'time_ll'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.environmental_classif_et = Utils.findRequiredViewAsType(source, R.id.environmental_classif_et, "field 'environmental_classif_et'", EditText.class);
    target.business_category_et = Utils.findRequiredViewAsType(source, R.id.business_category_et, "field 'business_category_et'", EditText.class);
    target.select_detailed_address = Utils.findRequiredViewAsType(source, R.id.select_detailed_address, "field 'select_detailed_address'", EditText.class);
    target.add_business_license = Utils.findRequiredViewAsType(source, R.id.add_business_license, "field 'add_business_license'", ImageRenderView.class);
    target.fygiene_license_iv = Utils.findRequiredViewAsType(source, R.id.fygiene_license_iv, "field 'fygiene_license_iv'", ImageRenderView.class);
    target.logo_iv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logo_iv'", ImageRenderView.class);
    target.doorhead_photo_iv = Utils.findRequiredViewAsType(source, R.id.doorhead_photo_iv, "field 'doorhead_photo_iv'", ImageRenderView.class);
    target.contact_name_tv = Utils.findRequiredViewAsType(source, R.id.contact_name_tv, "field 'contact_name_tv'", EditText.class);
    target.store_name_et = Utils.findRequiredViewAsType(source, R.id.store_name_et, "field 'store_name_et'", EditText.class);
    target.store_phone_et = Utils.findRequiredViewAsType(source, R.id.store_phone_et, "field 'store_phone_et'", EditText.class);
    target.contact_customer_service_ll = Utils.findRequiredViewAsType(source, R.id.contact_customer_service_ll, "field 'contact_customer_service_ll'", LinearLayout.class);
    target.call_phone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'call_phone'", TextView.class);
  }

  /**
   * Clears every field the constructor set, in the same order, so the activity keeps no view
   * references after teardown; a second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.submit_applications = null;
    target.business_agreement_tv = null;
    target.id_flowlayout = null;
    target.business_day_et = null;
    target.business_hours_start_time = null;
    target.business_hours_end_time = null;
    target.time_ll = null;
    target.scroll_view = null;
    target.environmental_classif_et = null;
    target.business_category_et = null;
    target.select_detailed_address = null;
    target.add_business_license = null;
    target.fygiene_license_iv = null;
    target.logo_iv = null;
    target.doorhead_photo_iv = null;
    target.contact_name_tv = null;
    target.store_name_et = null;
    target.store_phone_et = null;
    target.contact_customer_service_ll = null;
    target.call_phone = null;

    // Dropping the target last makes this binding inert and arms the already-cleared check above.
    this.target = null;
  }
}
