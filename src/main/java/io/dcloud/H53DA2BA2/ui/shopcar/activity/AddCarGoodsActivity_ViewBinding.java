/*
 * Binds the add-goods activity's view fields to views found under a given root view, and later
 * clears them. The constructor looks up each view by resource id and assigns it straight into the
 * activity's fields, so those fields must be reachable from this package. unbind then drops the
 * activity reference and nulls every field it set, and it may be called only once.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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

public class AddCarGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks the binding as cleared.
   */
  private AddCarGoodsActivity target;

  /**
   * Each lookup throws IllegalStateException if the id is absent under source or the view is not
   * of the requested class, and the quoted string names the field in that error. Lookups run in
   * order, so a failure leaves the fields before it already assigned.
   */
  public AddCarGoodsActivity_ViewBinding(AddCarGoodsActivity target, View source) {
    this.target = target;

    target.good_yj_switch = Utils.findRequiredViewAsType(source, R.id.good_yj_switch, "field 'good_yj_switch'", SwitchButton.class);
    target.kj_yj_switch = Utils.findRequiredViewAsType(source, R.id.kj_yj_switch, "field 'kj_yj_switch'", SwitchButton.class);
    target.goods_img_recyc = Utils.findRequiredViewAsType(source, R.id.goods_img_recyc, "field 'goods_img_recyc'", RecyclerView.class);
    target.add_kanjia_gui_ze = Utils.findRequiredViewAsType(source, R.id.add_kanjia_gui_ze, "field 'add_kanjia_gui_ze'", RelativeLayout.class);
    target.kanjia_gui_ze_ll = Utils.findRequiredViewAsType(source, R.id.kanjia_gui_ze_ll , "field 'kanjia_gui_ze_ll'", LinearLayout.class);
    target.select_picture_rl = Utils.findRequiredViewAsType(source, R.id.select_picture_rl, "field 'select_picture_rl'", RelativeLayout.class);
    target.good_name_tv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'good_name_tv'", EditText.class);
    target.show_img = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'show_img'", ImageView.class);
    target.category_name_tv = Utils.findRequiredViewAsType(source, R.id.category_name_tv, "field 'category_name_tv'", TextView.class);
    target.sellPrice_et = Utils.findRequiredViewAsType(source, R.id.sellPrice_et, "field 'sellPrice_et'", EditText.class);
    target.good_decs_et = Utils.findRequiredViewAsType(source, R.id.good_decs_et, "field 'good_decs_et'", EditText.class);
    // The field name and the layout id differ here, so a missing kanjia_jiage_et view is reported
    // under the field name kanjia_et.
    target.kanjia_et = Utils.findRequiredViewAsType(source, R.id.kanjia_jiage_et, "field 'kanjia_et'", EditText.class);
    target.stock_num_et = Utils.findRequiredViewAsType(source, R.id.stock_num_et, "field 'stock_num_et'", EditText.class);
    target.update_goods_state = Utils.findRequiredViewAsType(source, R.id.update_goods_state, "field 'update_goods_state'", Button.class);
    target.kj_stocknum_hint = Utils.findRequiredViewAsType(source, R.id.kj_stocknum_hint, "field 'kj_stocknum_hint'", TextView.class);
    target.kanjia_num_hint = Utils.findRequiredViewAsType(source, R.id.kanjia_num_hint, "field 'kanjia_num_hint'", TextView.class);
    target.goods_banner_recycler = Utils.findRequiredViewAsType(source, R.id.goods_banner_recycler, "field 'goods_banner_recycler'", RecyclerView.class);
    target.kj_warning_sn = Utils.findRequiredViewAsType(source, R.id.kj_warning_sn, "field 'kj_warning_sn'", EditText.class);
    target.warning_sn_et = Utils.findRequiredViewAsType(source, R.id.warning_sn_et, "field 'warning_sn_et'", EditText.class);
    target.kj_stocknumber = Utils.findRequiredViewAsType(source, R.id.kj_stocknumber, "field 'kj_stocknumber'", EditText.class);
    target.kj_hint = Utils.findRequiredViewAsType(source, R.id.kj_hint, "field 'kj_hint'", ImageView.class);
    target.good_hint = Utils.findRequiredViewAsType(source, R.id.good_hint, "field 'good_hint'", ImageView.class);
    target.kanjia_num_et = Utils.findRequiredViewAsType(source, R.id.kanjia_num_et, "field 'kanjia_num_et'", EditText.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.stock_num_rl = Utils.findRequiredViewAsType(source, R.id.stock_num_rl, "field 'stock_num_rl'", RelativeLayout.class);
    target.warning_sn_rl = Utils.findRequiredViewAsType(source, R.id.warning_sn_rl, "field 'warning_sn_rl'", RelativeLayout.class);
    target.kj_yj_rl = Utils.findRequiredViewAsType(source, R.id.kj_yj_rl, "field 'kj_yj_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local before the field is cleared, so the nulling below still
    // reaches the activity.
    AddCarGoodsActivity target = this.target;
    // A second call finds target null and fails here, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's hold on its views after teardown. This list
    // mirrors the constructor one to one, so a field added there must be added here too.
    target.good_yj_switch = null;
    target.kj_yj_switch = null;
    target.goods_img_recyc = null;
    target.add_kanjia_gui_ze = null;
    target.kanjia_gui_ze_ll = null;
    target.select_picture_rl = null;
    target.good_name_tv = null;
    target.show_img = null;
    target.category_name_tv = null;
    target.sellPrice_et = null;
    target.good_decs_et = null;
    target.kanjia_et = null;
    target.stock_num_et = null;
    target.update_goods_state = null;
    target.kj_stocknum_hint = null;
    target.kanjia_num_hint = null;
    target.goods_banner_recycler = null;
    target.kj_warning_sn = null;
    target.warning_sn_et = null;
    target.kj_stocknumber = null;
    target.kj_hint = null;
    target.good_hint = null;
    target.kanjia_num_et = null;
    target.scroll_view = null;
    target.stock_num_rl = null;
    target.warning_sn_rl = null;
    target.kj_yj_rl = null;
  }
}
