/*
 * Binds six views of an EditRecomDishesActivity to its fields and releases them again. The
 * constructor looks up each view by id under the given source view and casts it to the field's
 * widget type. Utils.findRequiredViewAsType throws, naming the quoted field, when the id is absent
 * or the type does not match. unbind nulls those same fields and then the stored target, so a
 * second call throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class EditRecomDishesActivity_ViewBinding<T extends EditRecomDishesActivity> implements Unbinder {
  protected T target;

  public EditRecomDishesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when this lookup fails.
    target.select_picture_rl = Utils.findRequiredViewAsType(source, R.id.select_picture_rl, "field 'select_picture_rl'", RelativeLayout.class);
    target.select_picture_iv = Utils.findRequiredViewAsType(source, R.id.select_picture_iv, "field 'select_picture_iv'", ImageView.class);
    target.name_of_the_dish = Utils.findRequiredViewAsType(source, R.id.name_of_the_dish, "field 'name_of_the_dish'", EditText.class);
    target.synopsis = Utils.findRequiredViewAsType(source, R.id.synopsis, "field 'synopsis'", EditText.class);
    target.delete_tv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'delete_tv'", Button.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.select_picture_rl = null;
    target.select_picture_iv = null;
    target.name_of_the_dish = null;
    target.synopsis = null;
    target.delete_tv = null;
    target.cancel_tv = null;

    this.target = null;
  }
}
