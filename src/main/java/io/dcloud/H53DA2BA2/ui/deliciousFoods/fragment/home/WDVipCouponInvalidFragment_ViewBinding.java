/*
 * Binds the RecyclerView swipe_target and the SwipeToLoadLayout of a WDVipCouponInvalidFragment
 * from its root view into the fragment's fields, failing if either required view is absent. unbind
 * clears those fields and the stored target.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class WDVipCouponInvalidFragment_ViewBinding implements Unbinder {
  private WDVipCouponInvalidFragment target;

  public WDVipCouponInvalidFragment_ViewBinding(WDVipCouponInvalidFragment target, View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    WDVipCouponInvalidFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;
  }
}
