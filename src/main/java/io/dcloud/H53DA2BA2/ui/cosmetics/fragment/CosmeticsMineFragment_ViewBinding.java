/*
 * Binds CosmeticsMineFragment's annotated view fields to views under a root view, and clears them
 * again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType, which fails
 * with the quoted field description if a view is missing or has the wrong type. unbind nulls the
 * same fields and may run only once per binding.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class CosmeticsMineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private CosmeticsMineFragment target;

  public CosmeticsMineFragment_ViewBinding(CosmeticsMineFragment target, View source) {
    this.target = target;

    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.iv_toolbar_back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'iv_toolbar_back'", ImageView.class);
    target.tv_toolbar_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_sub_title, "field 'tv_toolbar_sub_title'", TextView.class);
    target.check_initdentity = Utils.findRequiredViewAsType(source, R.id.check_initdentity, "field 'check_initdentity'", RelativeLayout.class);
    // The show_info_view field is bound to the edit_user_view id, so the field name and the id
    // differ.
    target.show_info_view = Utils.findRequiredViewAsType(source, R.id.edit_user_view, "field 'show_info_view'", CardView.class);
    target.add_user_info = Utils.findRequiredViewAsType(source, R.id.add_user_info, "field 'add_user_info'", CardView.class);
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    target.user_id_number = Utils.findRequiredViewAsType(source, R.id.user_id_number, "field 'user_id_number'", TextView.class);
    target.user_opening_bank = Utils.findRequiredViewAsType(source, R.id.user_opening_bank, "field 'user_opening_bank'", TextView.class);
    target.user_card_number = Utils.findRequiredViewAsType(source, R.id.user_card_number, "field 'user_card_number'", TextView.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
    target.ed_user_name = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'ed_user_name'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_id_card = Utils.findRequiredViewAsType(source, R.id.ed_id_card, "field 'ed_id_card'", EditText.class);
    target.ed_opening_bank = Utils.findRequiredViewAsType(source, R.id.ed_opening_bank, "field 'ed_opening_bank'", EditText.class);
    target.ed_card_num = Utils.findRequiredViewAsType(source, R.id.ed_card_num, "field 'ed_card_num'", EditText.class);
    target.ed_main_image1 = Utils.findRequiredViewAsType(source, R.id.ed_main_image1, "field 'ed_main_image1'", ImageView.class);
    target.ed_main_image2 = Utils.findRequiredViewAsType(source, R.id.ed_main_image2, "field 'ed_main_image2'", ImageView.class);
  }

  @Override
  public void unbind() {
    CosmeticsMineFragment target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding can't be reused even partway through.
    this.target = null;

    target.tv_toolbar_title = null;
    target.iv_toolbar_back = null;
    target.tv_toolbar_sub_title = null;
    target.check_initdentity = null;
    target.show_info_view = null;
    target.add_user_info = null;
    target.user_name_tv = null;
    target.user_phone = null;
    target.user_id_number = null;
    target.user_opening_bank = null;
    target.user_card_number = null;
    target.submit_btn = null;
    target.ed_user_name = null;
    target.ed_phone = null;
    target.ed_id_card = null;
    target.ed_opening_bank = null;
    target.ed_card_num = null;
    target.ed_main_image1 = null;
    target.ed_main_image2 = null;
  }
}
