/*
 * Binds the fields of a set-meal editing activity to the views in its layout and releases them
 * later. The constructor resolves each field by resource id under a single root view and casts it
 * to the field's declared type. Those types include support-library RecyclerViews, a third-party
 * SwitchButton and the project's own MyLinearLayout. unbind() may be called only once: it detaches
 * the activity and sets every bound field back to null.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.widget.MyLinearLayout;

public class WDVipEditSetMealActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind(). A null value means the bindings have
   * been cleared.
   */
  private WDVipEditSetMealActivity target;

  /**
   * Lookups run in source order. If one throws because its id is absent or has the wrong class,
   * the fields assigned before it stay set and the binding object is never created. In that case
   * unbind() cannot be used to clear those fields.
   */
  public WDVipEditSetMealActivity_ViewBinding(WDVipEditSetMealActivity target, View source) {
    this.target = target;

    target.goods_img_recyc = Utils.findRequiredViewAsType(source, R.id.goods_img_recyc, "field 'goods_img_recyc'", RecyclerView.class);
    target.select_picture_rl = Utils.findRequiredViewAsType(source, R.id.select_picture_rl, "field 'select_picture_rl'", RelativeLayout.class);
    // The layout view is cast to EditText, so the _tv suffix on this field does not reflect its
    // type. The same applies to member_price_tv below.
    target.good_name_tv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'good_name_tv'", EditText.class);
    target.show_img = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'show_img'", ImageView.class);
    target.category_name_tv = Utils.findRequiredViewAsType(source, R.id.category_name_tv, "field 'category_name_tv'", TextView.class);
    target.sellPrice_et = Utils.findRequiredViewAsType(source, R.id.sellPrice_et, "field 'sellPrice_et'", EditText.class);
    target.good_decs_et = Utils.findRequiredViewAsType(source, R.id.good_decs_et, "field 'good_decs_et'", EditText.class);
    target.stock_num_et = Utils.findRequiredViewAsType(source, R.id.stock_num_et, "field 'stock_num_et'", EditText.class);
    target.ll_gui_ze = Utils.findRequiredViewAsType(source, R.id.ll_gui_ze, "field 'll_gui_ze'", LinearLayout.class);
    target.termValidity_rl = Utils.findRequiredViewAsType(source, R.id.termValidity_rl, "field 'termValidity_rl'", RelativeLayout.class);
    target.set_meal_recyc = Utils.findRequiredViewAsType(source, R.id.set_meal_recyc, "field 'set_meal_recyc'", RecyclerView.class);
    // The field termValidity_tv reads the id term_validity_tv, while termValidity_rl above uses an
    // id spelled like its field. Renaming either one requires editing this id reference.
    target.termValidity_tv = Utils.findRequiredViewAsType(source, R.id.term_validity_tv, "field 'termValidity_tv'", TextView.class);
    target.auditing_img_recyc = Utils.findRequiredViewAsType(source, R.id.auditing_img_recyc, "field 'auditing_img_recyc'", RecyclerView.class);
    target.submit_audit_hint = Utils.findRequiredViewAsType(source, R.id.submit_audit_hint, "field 'submit_audit_hint'", TextView.class);
    target.goods_banner_recycler = Utils.findRequiredViewAsType(source, R.id.goods_banner_recycler, "field 'goods_banner_recycler'", RecyclerView.class);
    target.member_price_tv = Utils.findRequiredViewAsType(source, R.id.member_price_tv, "field 'member_price_tv'", EditText.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.sellPrice_rl = Utils.findRequiredViewAsType(source, R.id.sellPrice_rl, "field 'sellPrice_rl'", RelativeLayout.class);
    target.stock_num_rl = Utils.findRequiredViewAsType(source, R.id.stock_num_rl, "field 'stock_num_rl'", RelativeLayout.class);
    target.add_gui_ze = Utils.findRequiredViewAsType(source, R.id.add_gui_ze, "field 'add_gui_ze'", RelativeLayout.class);
    target.add_set_meal = Utils.findRequiredViewAsType(source, R.id.add_set_meal, "field 'add_set_meal'", TextView.class);
    target.time_interval_sb = Utils.findRequiredViewAsType(source, R.id.time_interval_sb, "field 'time_interval_sb'", SwitchButton.class);
    // MyLinearLayout is the project's own widget class. The layout must declare this view with
    // that class, or the typed lookup fails.
    target.view_layout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'view_layout'", MyLinearLayout.class);
    target.auditing_state_rl = Utils.findRequiredViewAsType(source, R.id.auditing_state_rl, "field 'auditing_state_rl'", RelativeLayout.class);
    target.auditing_state_tv = Utils.findRequiredViewAsType(source, R.id.auditing_state_tv, "field 'auditing_state_tv'", TextView.class);
    target.auditing_state_iv = Utils.findRequiredViewAsType(source, R.id.auditing_state_iv, "field 'auditing_state_iv'", ImageView.class);
    target.opinion_tv = Utils.findRequiredViewAsType(source, R.id.opinion_tv, "field 'opinion_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    WDVipEditSetMealActivity target = this.target;
    // The guard makes a second unbind() fail loudly. Because target is nulled on the next line,
    // the check is reached with null on any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The instance is detached before its fields are touched, which keeps the check above valid
    // for later calls.
    this.target = null;

    // Each field bound in the constructor is set back to null here. Any field added to the
    // constructor needs a matching line in this list, or the activity keeps that view reference
    // after unbinding.
    target.goods_img_recyc = null;
    target.select_picture_rl = null;
    target.good_name_tv = null;
    target.show_img = null;
    target.category_name_tv = null;
    target.sellPrice_et = null;
    target.good_decs_et = null;
    target.stock_num_et = null;
    target.ll_gui_ze = null;
    target.termValidity_rl = null;
    target.set_meal_recyc = null;
    target.termValidity_tv = null;
    target.auditing_img_recyc = null;
    target.submit_audit_hint = null;
    target.goods_banner_recycler = null;
    target.member_price_tv = null;
    target.scroll_view = null;
    target.sellPrice_rl = null;
    target.stock_num_rl = null;
    target.add_gui_ze = null;
    target.add_set_meal = null;
    target.time_interval_sb = null;
    target.view_layout = null;
    target.auditing_state_rl = null;
    target.auditing_state_tv = null;
    target.auditing_state_iv = null;
    target.opinion_tv = null;
  }
}
