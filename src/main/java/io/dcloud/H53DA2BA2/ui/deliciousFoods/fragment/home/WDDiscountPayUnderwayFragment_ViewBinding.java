/*
 * Binds the two views a WDDiscountPayUnderwayFragment needs, the RecyclerView with id swipe_target
 * and the SwipeToLoadLayout, by looking each up as a required view in the given root view and
 * storing it in the fragment's field. unbind later clears both fields and the stored target.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class WDDiscountPayUnderwayFragment_ViewBinding implements Unbinder {
  private WDDiscountPayUnderwayFragment target;

  public WDDiscountPayUnderwayFragment_ViewBinding(WDDiscountPayUnderwayFragment target,
      View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    WDDiscountPayUnderwayFragment target = this.target;
    // The target reference is cleared on the first unbind, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;
  }
}
