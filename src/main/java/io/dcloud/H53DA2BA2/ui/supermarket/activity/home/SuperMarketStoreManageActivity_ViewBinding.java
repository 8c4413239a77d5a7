/*
 * Connects the store-manage activity's annotated view fields to the inflated layout. The
 * constructor looks up each view by ID and assigns it to the target. unbind nulls the same fields
 * and drops the target, so bindings can be cleared only once.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.widget.ImageRenderView;

public class SuperMarketStoreManageActivity_ViewBinding implements Unbinder {
  private SuperMarketStoreManageActivity target;

  /**
   * Each lookup fails with an exception naming the field when its view is missing from source or
   * has a different type, so the layout must contain all thirteen IDs.
   */
  public SuperMarketStoreManageActivity_ViewBinding(SuperMarketStoreManageActivity target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message if the lookup fails.
    target.tv_toolbar_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_sub_title, "field 'tv_toolbar_sub_title'", TextView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.et_contact_name = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'et_contact_name'", EditText.class);
    target.et_contact_phone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'et_contact_phone'", EditText.class);
    target.et_store_phone = Utils.findRequiredViewAsType(source, R.id.et_store_phone, "field 'et_store_phone'", EditText.class);
    target.tv_business_type = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tv_business_type'", TextView.class);
    target.tv_addres = Utils.findRequiredViewAsType(source, R.id.tv_addres, "field 'tv_addres'", TextView.class);
    target.ll_selected_addres = Utils.findRequiredViewAsType(source, R.id.ll_selected_addres, "field 'll_selected_addres'", LinearLayout.class);
    target.et_shop_introduce = Utils.findRequiredViewAsType(source, R.id.et_shop_introduce, "field 'et_shop_introduce'", EditText.class);
    target.ll_selcted_time = Utils.findRequiredViewAsType(source, R.id.ll_selcted_time, "field 'll_selcted_time'", LinearLayout.class);
    target.tv_business_time = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tv_business_time'", TextView.class);
    target.irv_logo = Utils.findRequiredViewAsType(source, R.id.irv_logo, "field 'irv_logo'", ImageRenderView.class);
  }

  @Override
  public void unbind() {
    SuperMarketStoreManageActivity target = this.target;
    // A second call to unbind throws rather than passing silently, because the target was already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call sees null and fails.
    this.target = null;

    // Nulling every view reference stops the activity from holding views after the layout is
    // released.
    target.tv_toolbar_sub_title = null;
    target.tv_toolbar_title = null;
    target.tv_shop_name = null;
    target.et_contact_name = null;
    target.et_contact_phone = null;
    target.et_store_phone = null;
    target.tv_business_type = null;
    target.tv_addres = null;
    target.ll_selected_addres = null;
    target.et_shop_introduce = null;
    target.ll_selcted_time = null;
    target.tv_business_time = null;
    target.irv_logo = null;
  }
}
