/*
 * Binds MarketEditGoodsActivity's nine view fields to views found by id in the given root view,
 * and clears them again on unbind. The fields are three RecyclerViews, three EditTexts, two
 * TextViews and one RelativeLayout.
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

public class MarketEditGoodsActivity_ViewBinding implements Unbinder {
  private MarketEditGoodsActivity target;

  public MarketEditGoodsActivity_ViewBinding(MarketEditGoodsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is not of the
    // requested class, so the layout must keep these ids and types.
    target.gui_ge_target = Utils.findRequiredViewAsType(source, R.id.gui_ge_target, "field 'gui_ge_target'", RecyclerView.class);
    target.goods_img_recyc = Utils.findRequiredViewAsType(source, R.id.goods_img_recyc, "field 'goods_img_recyc'", RecyclerView.class);
    // good_name_tv is looked up as an EditText, so the view with that id must be an EditText.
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
    MarketEditGoodsActivity target = this.target;
    // Unbinding twice throws because target is nulled on the first call. Nulling every field
    // afterwards releases the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
