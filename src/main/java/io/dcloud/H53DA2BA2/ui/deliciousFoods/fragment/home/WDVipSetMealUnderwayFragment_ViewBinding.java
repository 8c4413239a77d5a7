/*
 * Copies the two list views from the inflated layout into the fragment's fields, and
 * Utils.findRequiredViewAsType fails when a view is missing or of another type. unbind clears
 * those fields and drops the target, so a second call throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class WDVipSetMealUnderwayFragment_ViewBinding implements Unbinder {
  private WDVipSetMealUnderwayFragment target;

  public WDVipSetMealUnderwayFragment_ViewBinding(WDVipSetMealUnderwayFragment target, View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    WDVipSetMealUnderwayFragment target = this.target;
    // target is nulled on the first call, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;
  }
}
