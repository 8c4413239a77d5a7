/*
 * Binds the recycler view of MarketingPromotionActivity by id in the constructor and sets it back
 * to null in unbind. The lookup fails when the view is missing or has another type. A second
 * unbind call throws IllegalStateException because target is already cleared.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MarketingPromotionActivity_ViewBinding implements Unbinder {
  private MarketingPromotionActivity target;

  public MarketingPromotionActivity_ViewBinding(MarketingPromotionActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketingPromotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
