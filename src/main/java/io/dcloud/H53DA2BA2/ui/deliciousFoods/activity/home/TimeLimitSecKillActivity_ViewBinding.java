/*
 * Connects TimeLimitSecKillActivity's annotated view fields to the inflated layout: the
 * constructor looks up each id in source and casts it to the field's type, and unbind clears them
 * again. Utils.findRequiredViewAsType throws when an id is missing or has another type, naming the
 * field in its message.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class TimeLimitSecKillActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear its fields; null once unbinding has happened.
   */
  private TimeLimitSecKillActivity target;

  public TimeLimitSecKillActivity_ViewBinding(TimeLimitSecKillActivity target, View source) {
    this.target = target;

    target.select_picture_rl = Utils.findRequiredViewAsType(source, R.id.select_picture_rl, "field 'select_picture_rl'", RelativeLayout.class);
    target.name_of_the_dish = Utils.findRequiredViewAsType(source, R.id.name_of_the_dish, "field 'name_of_the_dish'", EditText.class);
    target.original_price_et = Utils.findRequiredViewAsType(source, R.id.original_price_et, "field 'original_price_et'", EditText.class);
    target.floor_price_et = Utils.findRequiredViewAsType(source, R.id.floor_price_et, "field 'floor_price_et'", EditText.class);
    target.stock_et = Utils.findRequiredViewAsType(source, R.id.stock_et, "field 'stock_et'", EditText.class);
    target.select_picture_iv = Utils.findRequiredViewAsType(source, R.id.select_picture_iv, "field 'select_picture_iv'", ImageView.class);
    target.show_img = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'show_img'", ImageView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.add_details_rl = Utils.findRequiredViewAsType(source, R.id.add_details_rl, "field 'add_details_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TimeLimitSecKillActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so it no longer holds the
    // view tree after unbinding.
    target.select_picture_rl = null;
    target.name_of_the_dish = null;
    target.original_price_et = null;
    target.floor_price_et = null;
    target.stock_et = null;
    target.select_picture_iv = null;
    target.show_img = null;
    target.scroll_view = null;
    target.add_details_rl = null;
  }
}
