/*
 * Binds the recyc RecyclerView of ShopAssistantManageActvity by view id from the given root view.
 * unbind nulls it, and a second call throws because target is already cleared.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ShopAssistantManageActvity_ViewBinding implements Unbinder {
  private ShopAssistantManageActvity target;

  public ShopAssistantManageActvity_ViewBinding(ShopAssistantManageActvity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or is not a RecyclerView.
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopAssistantManageActvity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyc = null;
  }
}
