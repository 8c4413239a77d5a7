/*
 * Binds the two RecyclerView fields of SelectShopZoomActivity by view id from the given root view,
 * and unbind nulls them again.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class SelectShopZoomActivity_ViewBinding implements Unbinder {
  private SelectShopZoomActivity target;

  public SelectShopZoomActivity_ViewBinding(SelectShopZoomActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or is not a RecyclerView.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.right_recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.left_recycler_view = Utils.findRequiredViewAsType(source, R.id.left_recycler_view, "field 'left_recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectShopZoomActivity target = this.target;
    // A second unbind throws, because target was already cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recycler_view = null;
    target.left_recycler_view = null;
  }
}
