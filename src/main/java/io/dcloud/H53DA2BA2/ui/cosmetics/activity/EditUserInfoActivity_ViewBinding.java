/*
 * Connects the edit-info activity's card, submit button, five text fields and two image views to
 * views found by id under a given root view, and unbind sets all nine back to null.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  /**
   * Each lookup is required, so a layout without one of these ids, or with a view of another type,
   * fails here instead of leaving a null field for the activity's click handlers and callbacks to
   * hit later.
   */
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
    this.target = target;

    target.add_user_info = Utils.findRequiredViewAsType(source, R.id.add_user_info, "field 'add_user_info'", CardView.class);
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
    EditUserInfoActivity target = this.target;
    // Unbinding works only once: this.target is cleared before the fields, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_user_info = null;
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
