/*
 * Binds eleven views of an EditTheDishesActivity to its fields and releases them again. The
 * constructor finds each view by id under the given source view and casts it to the field's widget
 * type; Utils.findRequiredViewAsType throws, naming the quoted field, when the layout lacks the id
 * or the type differs. unbind nulls the same eleven fields and then the stored target, so the
 * activity no longer holds view references, and any later call throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class EditTheDishesActivity_ViewBinding<T extends EditTheDishesActivity> implements Unbinder {
  protected T target;

  public EditTheDishesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every id bound here must exist in the layout passed as source, or construction fails at the
    // first missing one.
    target.select_picture_rl = Utils.findRequiredViewAsType(source, R.id.select_picture_rl, "field 'select_picture_rl'", RelativeLayout.class);
    target.name_of_the_dish = Utils.findRequiredViewAsType(source, R.id.name_of_the_dish, "field 'name_of_the_dish'", EditText.class);
    target.original_price_et = Utils.findRequiredViewAsType(source, R.id.original_price_et, "field 'original_price_et'", EditText.class);
    target.floor_price_et = Utils.findRequiredViewAsType(source, R.id.floor_price_et, "field 'floor_price_et'", EditText.class);
    target.stock_et = Utils.findRequiredViewAsType(source, R.id.stock_et, "field 'stock_et'", EditText.class);
    target.select_picture_iv = Utils.findRequiredViewAsType(source, R.id.select_picture_iv, "field 'select_picture_iv'", ImageView.class);
    target.show_img = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'show_img'", ImageView.class);
    target.original_price_hint = Utils.findRequiredViewAsType(source, R.id.original_price_hint, "field 'original_price_hint'", TextView.class);
    target.floor_price_hint = Utils.findRequiredViewAsType(source, R.id.floor_price_hint, "field 'floor_price_hint'", TextView.class);
    target.add_details_rl = Utils.findRequiredViewAsType(source, R.id.add_details_rl, "field 'add_details_rl'", RelativeLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.select_picture_rl = null;
    target.name_of_the_dish = null;
    target.original_price_et = null;
    target.floor_price_et = null;
    target.stock_et = null;
    target.select_picture_iv = null;
    target.show_img = null;
    target.original_price_hint = null;
    target.floor_price_hint = null;
    target.add_details_rl = null;
    target.scroll_view = null;

    this.target = null;
  }
}
