/*
 * Binds EditClassifyActivity's six view fields to views found by id in the given root view, and
 * clears them again on unbind.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class EditClassifyActivity_ViewBinding implements Unbinder {
  private EditClassifyActivity target;

  public EditClassifyActivity_ViewBinding(EditClassifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so the layout and the fields must match.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.creating_categories_tv = Utils.findRequiredViewAsType(source, R.id.creating_categories_tv, "field 'creating_categories_tv'", TextView.class);
    target.top_category_et = Utils.findRequiredViewAsType(source, R.id.top_category_et, "field 'top_category_et'", TextView.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    target.delete_top_category = Utils.findRequiredViewAsType(source, R.id.delete_top_category, "field 'delete_top_category'", TextView.class);
    target.define_tv = Utils.findRequiredViewAsType(source, R.id.define_tv, "field 'define_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    EditClassifyActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws. Clearing the fields drops the
    // activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.creating_categories_tv = null;
    target.top_category_et = null;
    target.cancel_tv = null;
    target.delete_top_category = null;
    target.define_tv = null;
  }
}
