/*
 * Assigns the add-goods activity's view fields from its layout by ID, and clears them again in
 * unbind. It covers the goods-image and banner lists, the name, barcode, category and description
 * fields, and the specification and classification controls.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class SupermarketAddGoodsActivity_ViewBinding implements Unbinder {
  private SupermarketAddGoodsActivity target;

  /**
   * Each required lookup throws if its ID is missing from source or if the view is not of the
   * expected type, so construction succeeds only when all nine views are present.
   */
  public SupermarketAddGoodsActivity_ViewBinding(SupermarketAddGoodsActivity target,
      View source) {
    this.target = target;

    // The quoted field name serves only to identify this field in a failure message.
    target.gui_ge_target = Utils.findRequiredViewAsType(source, R.id.gui_ge_target, "field 'gui_ge_target'", RecyclerView.class);
    target.goods_img_recyc = Utils.findRequiredViewAsType(source, R.id.goods_img_recyc, "field 'goods_img_recyc'", RecyclerView.class);
    target.good_name_tv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'good_name_tv'", EditText.class);
    target.bar_code_et = Utils.findRequiredViewAsType(source, R.id.bar_code_et, "field 'bar_code_et'", EditText.class);
    target.category_name_tv = Utils.findRequiredViewAsType(source, R.id.category_name_tv, "field 'category_name_tv'", TextView.class);
    target.good_decs_et = Utils.findRequiredViewAsType(source, R.id.good_decs_et, "field 'good_decs_et'", EditText.class);
    target.goods_banner_recycler = Utils.findRequiredViewAsType(source, R.id.goods_banner_recycler, "field 'goods_banner_recycler'", RecyclerView.class);
    target.add_classified_tv = Utils.findRequiredViewAsType(source, R.id.add_classified_tv, "field 'add_classified_tv'", TextView.class);
    target.add_gui_ge_rl = Utils.findRequiredViewAsType(source, R.id.add_gui_ge_rl, "field 'add_gui_ge_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SupermarketAddGoodsActivity target = this.target;
    // The target is nulled before its fields, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine references are cleared, so the activity keeps no views after unbinding.
    target.gui_ge_target = null;
    target.goods_img_recyc = null;
    target.good_name_tv = null;
    target.bar_code_et = null;
    target.category_name_tv = null;
    target.good_decs_et = null;
    target.goods_banner_recycler = null;
    target.add_classified_tv = null;
    target.add_gui_ge_rl = null;
  }
}
