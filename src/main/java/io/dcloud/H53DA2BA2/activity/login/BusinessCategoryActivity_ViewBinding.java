/*
 * Binds the category screen's only RecyclerView into the activity field and clears it on unbind.
 * The lookup is required, so a layout without that id fails when the binding is built.
 */
package io.dcloud.H53DA2BA2.activity.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class BusinessCategoryActivity_ViewBinding<T extends BusinessCategoryActivity> implements Unbinder {
  protected T target;

  public BusinessCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler_view=Utils.findRequiredViewAsType(source,R.id.recycler_view,"field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view=null;

    this.target = null;
  }
}
