/*
 * Looks up the fragment's RecyclerView and SwipeToLoadLayout in its inflated view when
 * constructed, and in unbind clears both fields and its own target reference.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class ExpenditureDetailedFragment_ViewBinding implements Unbinder {
  private ExpenditureDetailedFragment target;

  public ExpenditureDetailedFragment_ViewBinding(ExpenditureDetailedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type, naming the
    // field in its message.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    ExpenditureDetailedFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;
  }
}
