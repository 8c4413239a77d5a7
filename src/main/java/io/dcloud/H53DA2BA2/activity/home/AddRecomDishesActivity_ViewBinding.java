/*
 * Butterknife binding for AddRecomDishesActivity. It looks up the picker area, placeholder icon,
 * preview image, name field and introduction field in the source view and assigns each to the
 * target's field of the same name. findRequiredViewAsType throws when a view is missing or has
 * another type, so the layout must contain all five ids. unbind nulls every field and then the
 * target.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class AddRecomDishesActivity_ViewBinding<T extends AddRecomDishesActivity> implements Unbinder {
  protected T target;

  public AddRecomDishesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.select_picture_rl = Utils.findRequiredViewAsType(source, R.id.select_picture_rl, "field 'select_picture_rl'", RelativeLayout.class);
    target.select_picture_iv = Utils.findRequiredViewAsType(source, R.id.select_picture_iv, "field 'select_picture_iv'", ImageView.class);
    target.show_img = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'show_img'", ImageView.class);
    target.name_of_the_dish = Utils.findRequiredViewAsType(source, R.id.name_of_the_dish, "field 'name_of_the_dish'", EditText.class);
    target.synopsis = Utils.findRequiredViewAsType(source, R.id.synopsis, "field 'synopsis'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.select_picture_rl = null;
    target.select_picture_iv = null;
    target.show_img = null;
    target.name_of_the_dish = null;
    target.synopsis = null;

    this.target = null;
  }
}
