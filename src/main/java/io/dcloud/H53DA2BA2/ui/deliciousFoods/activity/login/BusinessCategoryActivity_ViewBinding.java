/*
 * Binds the two RecyclerViews of a BusinessCategoryActivity from its view tree, and clears both
 * fields again on unbind.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class BusinessCategoryActivity_ViewBinding implements Unbinder {
  private BusinessCategoryActivity target;

  public BusinessCategoryActivity_ViewBinding(BusinessCategoryActivity target, View source) {
    this.target = target;

    // The field recycler_view is looked up under the id right_recycler_view, so the field name and
    // the id differ. A missing view, or a view of another type, makes the lookup throw.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.right_recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.left_recycler_view = Utils.findRequiredViewAsType(source, R.id.left_recycler_view, "field 'left_recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BusinessCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.left_recycler_view = null;
  }
}
