/*
 * Looks up two required views by id in the constructor and stores them on the target fragment, and
 * unbind nulls those fields again.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class ReconciliationMonthlyQueryFragment_ViewBinding implements Unbinder {
  private ReconciliationMonthlyQueryFragment target;

  public ReconciliationMonthlyQueryFragment_ViewBinding(ReconciliationMonthlyQueryFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type, and the quoted field
    // name is used in that error message.
    target.swipeToLoadLayout = Utils
        .findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'",
            SwipeToLoadLayout.class);
    target.swipe_target = Utils
        .findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'",
            RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReconciliationMonthlyQueryFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws, so each binding is
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.swipe_target = null;
  }
}
