/*
 * Assigns `ZSMonthlyQueryFragment`'s swipe layout and `RecyclerView` fields from the inflated
 * view; `findRequiredViewAsType` throws if an id is absent or of another type.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class ZSMonthlyQueryFragment_ViewBinding implements Unbinder {
  private ZSMonthlyQueryFragment target;

  public ZSMonthlyQueryFragment_ViewBinding(ZSMonthlyQueryFragment target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZSMonthlyQueryFragment target = this.target;
    // `unbind` may run only once per binding; a second call throws instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.swipe_target = null;
  }
}
